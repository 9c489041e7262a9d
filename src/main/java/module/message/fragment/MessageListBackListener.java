/*
 * Finishes the activity hosting the message list fragment on a click, so the back control leaves
 * that screen entirely.
 */
package module.message.fragment;

import android.view.View;

class MessageListBackListener implements View.OnClickListener {
    final MessageListFragment fragment;

    MessageListBackListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
