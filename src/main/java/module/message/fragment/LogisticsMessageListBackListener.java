/*
 * Finishes the activity that hosts the logistics message list fragment when its back control is
 * clicked, closing that whole screen.
 */
package module.message.fragment;

import android.view.View;

class LogisticsMessageListBackListener implements View.OnClickListener {
    final LogisticsMessageListFragment fragment;

    LogisticsMessageListBackListener(LogisticsMessageListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
