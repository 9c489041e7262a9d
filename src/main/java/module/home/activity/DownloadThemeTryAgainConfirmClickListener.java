/*
 * Confirm handler for the theme download try-again dialog, doing the same steps as
 * DownloadThemeConfirmClickListener. A url in url_or_id is queued for download and an id is sent
 * to ThemeModel preview. Then message 10052 is posted on the EventBus and the dialog closes.
 */
package module.home.activity;

import android.os.Message;
import android.view.View;

import foundation.eventbus.EventBus;

import brarilia.model.ThemeModel;

class DownloadThemeTryAgainConfirmClickListener implements View.OnClickListener {

    final DownloadThemeTryAgainDialogActivity activity;

    DownloadThemeTryAgainConfirmClickListener(DownloadThemeTryAgainDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if( activity.isUrl ) {
            ThemeModel mThemeModel = new ThemeModel(activity);
            mThemeModel.addDownload(activity.url_or_id);

            Message msg = new Message();
            msg.what = 10052;
            EventBus.getDefault().post(msg);

        } else {
            ThemeModel mThemeModel = new ThemeModel(activity);
            mThemeModel.preview(null, activity.url_or_id);

            Message msg = new Message();
            msg.what = 10052;
            EventBus.getDefault().post(msg);
        }
        activity.finish();
    }
}
