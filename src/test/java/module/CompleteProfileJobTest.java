/*
 * Checks that when the server requires an extra profile field, the app shows a completion screen
 * after sign-up and sign-in, leaves the user signed out if that screen is left, and stops asking
 * once the field is submitted.
 */
package module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;

import com.quanonix.franic.R;

import module.home.activity.MainActivity;
import module.user.activity.CompleteInformationActivity;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 24: a site that requires a profile field asks for it after sign-up and sign-in until it is given. */
public class CompleteProfileJobTest extends UserJobCase {

	@BeforeClass
	public static void requireRealName() throws Exception {
		server.requireField("Real name");
	}

	@Test
	public void signUpAndSignInAskForTheRequiredFieldsUntilGiven() throws Exception {
		MainActivity main = launch();
		CompleteInformationActivity complete = (CompleteInformationActivity) registerByPhone(main, "13900000011");
		// Leaving the completion screen without submitting leaves the user signed out.
		press(complete, R.id.user_top_view_back);
		click(tap(main, "Me"));
		text(main, "Please log in");

		signIn(main, "13900000011", PASSWORD);
		complete = next(CompleteInformationActivity.class);
		press(complete, R.id.complete_information_submit);
		assertEquals("Enter your Real name", toast());
		EditText field = (EditText) ((ViewGroup) view(complete, R.id.complete_information_fields)).getChildAt(0);
		assertEquals("Real name", field.getHint().toString());
		field.setText("Ann Lee");
		press(complete, R.id.complete_information_submit);
		assertTrue(complete.isFinishing());
		text(main, "13900000011");

		logout(main);
		signIn(main, "13900000011", PASSWORD);
		text(main, "13900000011");
		// Nothing further starts after this second sign-in, since the field has been given.
		assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
	}
}
