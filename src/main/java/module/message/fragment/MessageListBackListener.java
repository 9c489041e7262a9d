package module.message.fragment;

import android.view.View;

/**
 * Closes the hosting activity on click; assumes the fragment is still attached, since
 * getActivity() is used without a check.
 */
class MessageListFragment$1 implements View.OnClickListener {
    final MessageListFragment this$0;

    MessageListFragment$1(MessageListFragment this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        this.this$0.getActivity().finish();
    }
}
