/*
 * Cancel handler for the theme download try-again dialog: it only closes the dialog activity and
 * starts no download or preview.
 */
package module.home.activity;

import android.view.View;

class DownloadThemeTryAgainCancelClickListener implements View.OnClickListener {

    final DownloadThemeTryAgainDialogActivity activity;


    DownloadThemeTryAgainCancelClickListener(DownloadThemeTryAgainDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
