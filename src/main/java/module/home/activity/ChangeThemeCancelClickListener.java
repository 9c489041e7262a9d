/*
 * Cancel handler for the theme change dialog: drops the pending next preview theme held in
 * ThemeCenter and closes the dialog activity without applying anything.
 */
package module.home.activity;

import android.view.View;

import appcore.utility.model.ThemeCenter;

class ChangeThemeCancelClickListener implements View.OnClickListener {

    final ChangeThemeDialogActivity activity;


    ChangeThemeCancelClickListener(ChangeThemeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThemeCenter.getInstance().clearNextPreviewTheme();
        activity.finish();
    }
}
