/*
 * Confirm handler for the theme download dialog, which reads url_or_id from the activity. When
 * isUrl is set it queues a download through ThemeModel, otherwise it asks ThemeModel for a preview
 * by that id. Both paths post message 10052 on the EventBus and close the dialog.
 */
package module.home.activity;

import android.os.Message;
import android.view.View;

import foundation.eventbus.EventBus;

import brarilia.model.ThemeModel;

class DownloadThemeConfirmClickListener implements View.OnClickListener {

    final DownloadThemeDialogActivity activity;

    DownloadThemeConfirmClickListener(DownloadThemeDialogActivity activity) {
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
