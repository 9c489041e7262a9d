package module;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.AppTestCase;

import com.quanonix.franic.R;

import module.home.activity.MainActivity;
import module.user.activity.SettingActivity;
import module.user.activity.UserLoginActivity;
import module.user.activity.UserRegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the account jobs: the profile tab, the sign-in and sign-up screens, log out. */
public abstract class UserJobCase extends AppTestCase {
	static final String PASSWORD = "secret1";
	/**
	 * Counts across all tests in the run, so each new user gets a new name. user holds the name
	 * made last.
	 */
	static int users;
	static String user;

	/** The clickable view that holds this text (a tab, a row). */
	static View tap(Activity activity, String label) {
		View v = text(activity, label);
		// Climbs to the nearest clickable ancestor; this fails if there is none.
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		return v;
	}

	static View view(Activity activity, int id) {
		View v = shown(activity.getWindow().getDecorView(), id);
		// The failure message names the id that was not shown.
		assertNotNull(activity.getResources().getResourceEntryName(id) + " not shown", v);
		return v;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) view(activity, id)).setText(text);
	}

	static void press(Activity activity, int id) throws InterruptedException {
		click(view(activity, id));
	}

	/** The activity that the app started last, kept with its controller to bring it back to the front later. */
	static <T extends Activity> ActivityController<T> open(Class<T> expected) throws Exception {
		Intent intent = started();
		assertNotNull("no activity started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume.
		ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
		settle();
		return c;
	}

	/** The activity comes back to the front, as when the one above it closes. */
	static <T extends Activity> T back(ActivityController<T> c) throws Exception {
		// The whole stop and restart cycle, so the screen reloads as on a real return.
		c.pause().stop().restart().start().resume();
		settle();
		return c.get();
	}

	/** The view of this class that holds this text (a row of a list). */
	static <T extends View> T row(Activity activity, String label, Class<T> type) {
		View v = text(activity, label);
		// Fails if no ancestor is of this class.
		while (!type.isInstance(v)) {
			v = (View) v.getParent();
		}
		return type.cast(v);
	}

	/** The sign-in screen, opened from the profile tab's header. */
	static UserLoginActivity login(MainActivity main) throws Exception {
		click(tap(main, "Me"));
		// With no session, the header photo opens sign-in.
		press(main, R.id.user_photo);
		return next(UserLoginActivity.class);
	}

	static void signIn(MainActivity main, String name, String password) throws Exception {
		UserLoginActivity login = login(main);
		type(login, R.id.user_login_username_email_phone, name);
		type(login, R.id.user_login_password, password);
		press(login, R.id.user_login_btn);
	}

	/** Signs up a new user by email from the sign-in screen; returns the main screen the app opens, signed in. */
	static MainActivity register(MainActivity main, String name) throws Exception {
		press(login(main), R.id.user_top_view_right);
		UserRegisterActivity register = next(UserRegisterActivity.class);
		press(register, R.id.user_register_email_layout);
		type(register, R.id.user_register_nickname, name);
		type(register, R.id.user_register_email, name + "@mail.test");
		type(register, R.id.user_register_password_email, PASSWORD);
		type(register, R.id.user_register_password_confirm_email, PASSWORD);
		press(register, R.id.user_register_confirm_email);
		return next(MainActivity.class);
	}

	/** Signs up by mobile and the SMS code the stand-in sent from the sign-in screen; returns the screen the app opens next. */
	static Activity registerByPhone(MainActivity main, String mobile) throws Exception {
		press(login(main), R.id.user_top_view_right);
		UserRegisterActivity register = next(UserRegisterActivity.class);
		type(register, R.id.user_register_phonenumber, mobile);
		press(register, R.id.user_register_verifica_code_get_phone);
		assertEquals("Code sent", toast());
		// The code sent last to this mobile, as the server keeps it.
		type(register, R.id.user_register_verifica_code_phone, server.smsCode(mobile));
		type(register, R.id.user_register_password_phone, PASSWORD);
		type(register, R.id.user_register_password_confirm_phone, PASSWORD);
		press(register, R.id.user_register_confirm_phone);
		// Accepts whichever screen the app starts after sign-up.
		return next(Activity.class);
	}

	/** A new user signed up on a freshly started app, on the profile tab. */
	static MainActivity newUser() throws Exception {
		// Each call gives a new name (user1, user2, ...), so sign-ups never repeat.
		user = "user" + ++users;
		MainActivity main = register(launch(), user);
		click(tap(main, "Me"));
		return main;
	}

	/** The settings, opened from the profile tab. */
	static SettingActivity settings(MainActivity main) throws Exception {
		click(tap(main, "Me"));
		press(main, R.id.user_photo_setting);
		return next(SettingActivity.class);
	}

	/** Logs out in the settings. */
	static void logout(MainActivity main) throws Exception {
		SettingActivity settings = settings(main);
		press(settings, R.id.setting_logout);
		// Finishing returns to the main screen that opened the settings.
		settings.finish();
	}
}
