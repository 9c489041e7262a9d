package uikit.component;

import android.content.Intent;

import com.quanonix.franic.R;

import module.tradecore.BrariLia;
import module.user.activity.UserLoginActivity;

/**
 * Opens the login screen when BrariLia reports that a user must log in, sliding it up from the
 * bottom.
 */
class BaseActivityLoginListener implements BrariLia.UserLoginListener {

    final BaseActivity activity;

    BaseActivityLoginListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void userLogin() {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
    }
}
