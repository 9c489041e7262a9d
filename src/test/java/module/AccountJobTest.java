/*
 * Drives the account screens through the UI as a user would, against the test API server, with
 * helpers inherited from UserJobCase to register, sign in, type and press. Each test builds its
 * own accounts, usually from a fresh launch, and checks results through toasts, shown texts and
 * which screen starts next. The validation tests confirm that field errors appear as toasts before
 * any request, and the profile and settings tests also check what persists after signing out.
 */
package module;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ImageView;

import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;

import com.quanonix.franic.R;

import java.io.File;
import java.io.FileOutputStream;

import module.home.activity.ArticleActivity;
import module.home.activity.MainActivity;
import module.message.activity.MessageCenterActivity;
import module.user.activity.ModifyPasswordActivity;
import module.user.activity.SettingActivity;
import module.user.activity.UserFindPasswordActivity;
import module.user.activity.UserFindPwdSuccess;
import module.user.activity.UserInformationActivity;
import module.user.activity.UserLoginActivity;
import module.user.activity.UserRegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 20-23, 25, 26 and 38: sign in, sign up, reset the password, the profile, settings. */
public class AccountJobTest extends UserJobCase {

	@Test
	public void signInWithUsernameEmailOrMobile() throws Exception {
		// One account by username and a second by phone, signing out after each, so every sign-in
		// below starts signed out.
		MainActivity main = register(launch(), "ann");
		logout(main);
		main = (MainActivity) registerByPhone(main, "13900000001");
		logout(main);
		signIn(main, "ann", "wrong1");
		// A wrong password is refused by the server with its own message.
		assertEquals("wrong username or password", toast());
		for (String name : new String[] {"ann", "ann@mail.test", "13900000001"}) {
			signIn(main, name, PASSWORD);
			assertEquals("Logged in", toast());
			// After the email sign-in the profile still shows the username, so any name starting
			// with the username checks for the username; the phone sign-in shows the phone number.
			text(main, name.startsWith("ann") ? "ann" : name);
			logout(main);
		}
	}

	@Test
	public void socialSignInOffersTheInstalledAppsAndStaysOnCancel() throws Exception {
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		// Only this one social app is added to the package manager, so the screen must hide the
		// button of the app that is not installed while keeping the others.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
		UserLoginActivity login = login(launch());
		assertNull("WeChat is not installed", shown(login.getWindow().getDecorView(), R.id.user_login_wechat));
		// Both remaining buttons end in a cancel toast here, and the login screen must stay open
		// after each.
		for (int id : new int[] {R.id.user_login_webo, R.id.user_login_qq}) {
			press(login, id);
			assertEquals("Login cancelled", toast());
			assertFalse(login.isFinishing());
		}
	}

	@Test
	public void registerByMobileCodeOrEmail() throws Exception {
		MainActivity main = launch();
		press(login(main), R.id.user_top_view_right);
		UserRegisterActivity register = next(UserRegisterActivity.class);
		// Asking for a code with the phone field empty fails locally with a prompt.
		press(register, R.id.user_register_verifica_code_get_phone);
		assertEquals("Enter your phone number", toast());
		type(register, R.id.user_register_phonenumber, "13900000002");
		// A code the server never sent is rejected, so this registration fails before the real
		// registerByPhone run below.
		type(register, R.id.user_register_verifica_code_phone, "654321");
		type(register, R.id.user_register_password_phone, PASSWORD);
		type(register, R.id.user_register_password_confirm_phone, PASSWORD);
		press(register, R.id.user_register_confirm_phone);
		assertEquals("wrong verification code", toast());

		main = (MainActivity) registerByPhone(main, "13900000002");
		assertEquals("Signed up", toast());
		click(tap(main, "Me"));
		text(main, "13900000002");
		logout(main);
		main = register(main, "bob");
		assertEquals("Signed up", toast());
		click(tap(main, "Me"));
		text(main, "bob");
	}

	@Test
	public void resetForgottenPasswordByMobileOrEmail() throws Exception {
		MainActivity main = (MainActivity) registerByPhone(launch(), "13900000003");
		logout(main);
		press(login(main), R.id.user_login_find_password);
		UserFindPasswordActivity find = next(UserFindPasswordActivity.class);
		press(find, R.id.user_find_password_get_code);
		assertEquals("Enter your phone number", toast());
		type(find, R.id.user_find_password_phone, "13900000003");
		press(find, R.id.user_find_password_get_code);
		assertEquals("Code sent", toast());
		// The server exposes the code it sent for this number, so the test types the real one.
		type(find, R.id.user_find_password_code, server.smsCode("13900000003"));
		type(find, R.id.user_find_password_new, "newpass1");
		press(find, R.id.user_find_password_ok);
		UserFindPwdSuccess done = next(UserFindPwdSuccess.class);
		view(done, R.id.find_pwd_mobile_ll);
		// A phone reset shows only the phone block of the success screen; the email block must
		// stay hidden.
		assertNull(shown(done.getWindow().getDecorView(), R.id.find_pwd_email_ll));
		press(done, R.id.find_pwd_login);
		UserLoginActivity login = next(UserLoginActivity.class);
		type(login, R.id.user_login_username_email_phone, "13900000003");
		type(login, R.id.user_login_password, "newpass1");
		press(login, R.id.user_login_btn);
		assertEquals("Logged in", toast());

		logout(main);
		main = register(main, "carol");
		logout(main);
		press(login(main), R.id.user_login_find_password);
		find = next(UserFindPasswordActivity.class);
		press(find, R.id.user_find_password_email_ll);
		type(find, R.id.user_find_password_email, "carol@mail.test");
		press(find, R.id.user_find_password_sendemail);
		done = next(UserFindPwdSuccess.class);
		// The success screen masks the email's local part except its last letter: the five letters
		// of carol become four stars and the final l.
		text(done, "****l@mail.test");
	}

	/** Picks a new avatar on the profile screen from this source of its dialog, which answers with this result. */
	static void avatar(Activity info, int source, int result, Intent data) throws Exception {
		press(info, R.id.user_info_avatar_layout);
		// The dialog shown last holds both source buttons; the chosen one starts a screen for a
		// result.
		click(ShadowDialog.getLatestDialog().findViewById(source));
		// Answers that pending request directly with the given code and data, as the picker or
		// camera would.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, result, data);
		settle();
	}

	/** The colour at the middle of the profile header's photo as drawn. */
	static int photo(MainActivity main) {
		Drawable shown = ((ImageView) view(main, R.id.user_photo)).getDrawable();
		// The current bounds are saved and restored around the draw so the drawable keeps its
		// on-screen layout after being sampled.
		Rect bounds = shown.copyBounds();
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		shown.setBounds(0, 0, 64, 64);
		shown.draw(new Canvas(bitmap));
		shown.setBounds(bounds);
		// The centre of a 64 by 64 draw, so a uniformly filled photo gives its fill colour.
		return bitmap.getPixel(32, 32);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void profileShowsTheUserAndTakesAnAvatarFromAlbumOrCamera() throws Exception {
		MainActivity main = newUser();
		press(main, R.id.user_photo);
		UserInformationActivity info = next(UserInformationActivity.class);
		text(info, "Username: " + user);
		text(info, "Email: " + user + "@mail.test");

		Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		avatar(info, R.id.avatar_album, Activity.RESULT_CANCELED, null);
		assertEquals(0xFFBDBDBD, photo(main)); // the layout's placeholder
		File file = File.createTempFile("album", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		avatar(info, R.id.avatar_album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertEquals(Color.RED, photo(main));

		Bitmap blue = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		avatar(info, R.id.avatar_photograph, Activity.RESULT_OK, new Intent().putExtra("data", blue));
		// The mask keeps the top three bits of each channel, so small compression shifts still
		// match: channels of 0xFF and 0xF0 both become 0xE0.
		assertEquals(Color.BLUE & 0xffe0e0e0, photo(main) & 0xffe0e0e0); // kept as JPEG
	}

	@Test
	public void changePasswordFromTheSettings() throws Exception {
		MainActivity main = newUser();
		press(settings(main), R.id.setting_password);
		ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
		type(modify, R.id.old_password, "wrong1");
		type(modify, R.id.new_password, "newpass1");
		type(modify, R.id.confirm_new_password, "newpass2");
		// The mismatch is caught before any request, since the old password is still wrong at this
		// point.
		press(modify, R.id.modify_btn);
		assertEquals("The new passwords do not match", toast());
		type(modify, R.id.confirm_new_password, "newpass1");
		press(modify, R.id.modify_btn);
		// With matching new passwords the request goes out and the server rejects the old one.
		assertEquals("wrong old password, or new password empty", toast());
		type(modify, R.id.old_password, PASSWORD);
		press(modify, R.id.modify_btn);
		assertEquals("Password changed", toast());
		assertTrue(modify.isFinishing());

		logout(main);
		signIn(main, user, PASSWORD);
		// The old password no longer works after the change.
		assertEquals("wrong username or password", toast());
		signIn(main, user, "newpass1");
		assertEquals("Logged in", toast());
	}

	@Test
	public void settingsKeepLargeImagesOpenAboutAndLogOut() throws Exception {
		MainActivity main = newUser();
		SettingActivity settings = settings(main);
		CheckBox hd = (CheckBox) view(settings, R.id.setting_hd);
		assertTrue(hd.isChecked());
		// Unchecks the large-image option; reopening settings below shows it stayed off after
		// logging out.
		hd.performClick();
		press(settings, R.id.setting_about);
		Intent about = shadowOf(settings).getNextStartedActivity();
		assertEquals(server.url() + "/about", about.getStringExtra(BridgeWebViewActivity.WEBURL));
		press(settings, R.id.setting_logout);
		assertEquals("Logged out", toast());
		// After logging out, settings hides the password and logout rows.
		assertNull(shown(settings.getWindow().getDecorView(), R.id.setting_password));
		assertNull(shown(settings.getWindow().getDecorView(), R.id.setting_logout));
		settings.finish();
		// Closing settings returns to the main screen, which now shows the signed-out prompt.
		text(main, "Please log in");

		settings = settings(main);
		assertFalse(((CheckBox) view(settings, R.id.setting_hd)).isChecked());
		assertNull(shown(settings.getWindow().getDecorView(), R.id.setting_logout));
	}

	@Test
	public void signInChecksTheFieldsBeforeAsking() throws Exception {
		UserLoginActivity login = login(launch());
		// Each row holds the sign-in field, the password and the expected toast; the 21-character
		// password in the last row is one over the limit of 20, and the 5-character one before it
		// is one under 6.
		String[][] cases = {{"", PASSWORD, "Enter your username, email or phone"}, {"ab", PASSWORD, "Username: 3-25 characters"},
				{"ab@mail.test", "", "Enter your password"}, {"13900000009", "12345", "Password: 6-20 characters"},
				{"ann", "123456789012345678901", "Password: 6-20 characters"}};
		for (String[] c : cases) {
			type(login, R.id.user_login_username_email_phone, c[0]);
			type(login, R.id.user_login_password, c[1]);
			press(login, R.id.user_login_btn);
			// The typed name is the failure message, so a failing row names itself.
			assertEquals(c[0], c[2], toast());
		}
	}

	@Test
	public void mobileSignUpChecksTheFieldsBeforeAsking() throws Exception {
		press(login(launch()), R.id.user_top_view_right);
		UserRegisterActivity register = next(UserRegisterActivity.class);
		type(register, R.id.user_register_phonenumber, "13900000008");
		// Rows are code, password, confirmation and expected toast; the phone number stays typed
		// for all of them, and each row overwrites the other three fields.
		String[][] cases = {{"12345", PASSWORD, PASSWORD, "The code is 6 digits"}, {"135790", "abc 123", "abc 123", "The password cannot contain spaces"},
				{"135790", PASSWORD, "secret2", "The passwords do not match"}};
		for (String[] c : cases) {
			type(register, R.id.user_register_verifica_code_phone, c[0]);
			type(register, R.id.user_register_password_phone, c[1]);
			type(register, R.id.user_register_password_confirm_phone, c[2]);
			press(register, R.id.user_register_confirm_phone);
			assertEquals(c[3], toast());
		}
	}

	@Test
	public void signedOutProfileEntriesAskToSignInExceptMessagesAndHelp() throws Exception {
		MainActivity main = launch();
		click(tap(main, "Me"));
		// Each of these entries opens the login screen while signed out; finishing it returns to
		// the profile for the next entry.
		for (String entry : new String[] {"Favorites", "Addresses", "Points", "Cash gifts", "My coupons"}) {
			click(tap(main, entry));
			next(UserLoginActivity.class).finish();
		}
		// Messages and help open their own screens without signing in.
		click(tap(main, "Messages"));
		next(MessageCenterActivity.class);
		click(tap(main, "Help"));
		next(ArticleActivity.class);
	}
}
