package module.message.fragment;

import android.view.View;

/**
 * Click handler that closes the hosting activity; getActivity() must be non-null, so it only works
 * while the fragment is attached.
 */
class LogisticsMessageListFragment$1 implements View.OnClickListener {
    final LogisticsMessageListFragment this$0;

    LogisticsMessageListFragment$1(LogisticsMessageListFragment this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        this.this$0.getActivity().finish();
    }
}
