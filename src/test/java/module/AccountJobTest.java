package module;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.quanonix.franic.R;

import module.home.activity.MainActivity;
import module.user.activity.UserFindPasswordActivity;
import module.user.activity.UserFindPwdSuccess;
import module.user.activity.UserLoginActivity;
import module.user.activity.UserRegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 20-23, 25, 26 and 38: sign in, sign up, reset the password, the profile, settings. */
public class AccountJobTest extends UserJobCase {

	@Test
	public void signInWithUsernameEmailOrMobile() throws Exception {
		MainActivity main = register(launch(), "ann");
		logout(main);
		main = (MainActivity) registerByPhone(main, "13900000001");
		logout(main);
		signIn(main, "ann", "wrong1");
		assertEquals("wrong username or password", toast());
		for (String name : new String[] {"ann", "ann@mail.test", "13900000001"}) {
			signIn(main, name, PASSWORD);
			assertEquals("Logged in", toast());
			text(main, name.startsWith("ann") ? "ann" : name);
			logout(main);
		}
	}

	@Test
	public void socialSignInOffersTheInstalledAppsAndStaysOnCancel() throws Exception {
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
		UserLoginActivity login = login(launch());
		assertNull("WeChat is not installed", shown(login.getWindow().getDecorView(), R.id.user_login_wechat));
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
		press(register, R.id.user_register_verifica_code_get_phone);
		assertEquals("Enter your phone number", toast());
		type(register, R.id.user_register_phonenumber, "13900000002");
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
		type(find, R.id.user_find_password_code, "123456");
		type(find, R.id.user_find_password_new, "newpass1");
		press(find, R.id.user_find_password_ok);
		UserFindPwdSuccess done = next(UserFindPwdSuccess.class);
		assertTrue(view(done, R.id.find_pwd_mobile_ll).isShown());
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
		text(done, "****l@mail.test");
	}
}
