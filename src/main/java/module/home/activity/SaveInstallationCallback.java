/*
 * Callback for an AVOS Cloud save: when that save finishes, with or without an error, it saves the
 * current installation in the background.
 */
package module.home.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;

class SaveInstallationCallback extends SaveCallback {
    final MainActivity activity;
    SaveInstallationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        AVInstallation.getCurrentInstallation().saveInBackground();
    }
}
