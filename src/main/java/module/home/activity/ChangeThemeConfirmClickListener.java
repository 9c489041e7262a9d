/*
 * Confirm handler for the theme change dialog. When ThemeCenter holds a pending next preview
 * theme, it makes that the preview theme, clears the pending slot, posts message 10046 on the
 * EventBus and brings MainActivity to the top with CLEAR_TOP. With nothing pending it only closes
 * the dialog.
 */
package module.home.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import appcore.utility.model.ThemeCenter;

import foundation.eventbus.EventBus;

class ChangeThemeConfirmClickListener implements View.OnClickListener {

    final ChangeThemeDialogActivity activity;

    ChangeThemeConfirmClickListener(ChangeThemeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if( ThemeCenter.getInstance().getNextPreviewTheme() != null ) {
            ThemeCenter.getInstance().setPreviewTheme(ThemeCenter.getInstance().getNextPreviewTheme());
            ThemeCenter.getInstance().clearNextPreviewTheme();

            Message msg = new Message();
            msg.what = 10046;
            EventBus.getDefault().post(msg);

            Intent mainIntent = new Intent(activity, MainActivity.class);
            mainIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            activity.startActivity(mainIntent);
        }
        activity.finish();
    }
}
