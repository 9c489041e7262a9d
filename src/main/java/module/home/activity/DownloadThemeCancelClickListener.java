/*
 * Cancel handler for the theme download dialog; it only closes the dialog activity and starts no
 * download or preview.
 */
package module.home.activity;

import android.view.View;

class DownloadThemeCancelClickListener implements View.OnClickListener {

    final DownloadThemeDialogActivity activity;


    DownloadThemeCancelClickListener(DownloadThemeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
