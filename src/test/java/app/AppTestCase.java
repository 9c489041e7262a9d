package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanonix.franic.R;

import ecapi.EcapiServer;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.time.Duration;
import java.util.function.Consumer;

import module.home.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the API stand-in on this machine with the app's server setting pointed at
 * it, the app started from its launcher, and the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected static EcapiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new EcapiServer();
		server.start();
		// The app's server setting must be in place before launch builds any activity.
		System.setProperty("ecapi.url", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Starts the app from its launcher, skips the first-run guide and returns the main tabs. */
	protected static MainActivity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = start(intent);
		// Walks the opening screens until the main tabs. Each pass taps skip if it is shown, then
		// follows the next started screen, and fails if none starts.
		while (!(activity instanceof MainActivity)) {
			View skip = shown(activity.getWindow().getDecorView(), R.id.lead_skip);
			if (skip != null) {
				click(skip);
			}
			activity = next(Activity.class);
		}
		return (MainActivity) activity;
	}

	/** Builds the activity for an intent as the system would, and lets it load. */
	protected static Activity start(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		settle();
		return activity;
	}

	/** The intent of the next screen the app starts, once its background work is done; null if it starts none. */
	protected static Intent started() throws InterruptedException {
		// Up to 20 settles, about 20 × 450 ms = 9 s of real sleep. peek leaves the intent queued,
		// and get takes it off, so the next call sees the one after.
		for (int i = 0; i < 20 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
			settle();
		}
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The activity that the app starts next, of the class expected, started and loaded. */
	protected static <T extends Activity> T next(Class<T> expected) throws Exception {
		Intent intent = started();
		assertNotNull("no activity started", intent);
		Activity activity = start(intent);
		// The message names the class actually started.
		assertTrue(activity.getClass().getName(), expected.isInstance(activity));
		return expected.cast(activity);
	}

	/** Lets the app's requests answer and its posted steps run. */
	protected static void settle() throws InterruptedException {
		// Each pass moves the main looper's clock 50 ms and sleeps 15 ms so request threads can
		// post back. 30 passes make 1.5 s of looper time and at least 450 ms of real time.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(15);
		}
	}

	protected static void click(View view) throws InterruptedException {
		// Fails when the view has no click listener.
		assertTrue(view.performClick());
		settle();
	}

	/** Taps a view as a user does: its nearest clickable holder, or else the list row it is in. */
	protected static void tap(View view) throws InterruptedException {
		// Climbs to a view with a click listener or to a direct child of a list. Running past the
		// top without either throws.
		while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.hasOnClickListeners()) {
			click(view);
			return;
		}
		AdapterView<?> list = (AdapterView<?>) view.getParent();
		int position = list.getPositionForView(view);
		assertTrue(list.performItemClick(view, position, list.getItemIdAtPosition(position)));
		settle();
	}

	/** Taps the tab of the main screen with this title. */
	protected static void tab(MainActivity main, String title) throws InterruptedException {
		tap(text(main.findViewById(R.id.main_tab_bar), title));
	}

	/** Sends a request through one of the app's models and waits for its answer. */
	@SuppressWarnings("unchecked")
	protected static <T extends HttpApi> T call(Consumer<HttpApiResponse> send) throws Exception {
		HttpApi[] got = new HttpApi[1];
		// The model calls back with the finished request. Up to 100 settles, about 45 s of sleep,
		// are waited.
		send.accept(api -> got[0] = api);
		for (int i = 0; i < 100 && got[0] == null; i++) {
			settle();
		}
		assertNotNull("no answer", got[0]);
		return (T) got[0];
	}

	/** The shown view with this id (a pager or a list holds one per item; the first shown wins). */
	public static View shown(View view, int id) {
		// Searches depth first, children in order. A hidden match is skipped, but its children are
		// still searched.
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shown text view whose text is this. */
	protected static TextView text(View view, String text) {
		// contentEquals compares only the characters, so styled text matches its plain string.
		if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = text(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static TextView text(Activity activity, String text) {
		TextView view = text(activity.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName(), view);
		return view;
	}

	/** The text of the toast shown last (the app's toasts carry a text view). */
	protected static String toast() {
		android.widget.Toast toast = ShadowToast.getLatestToast();
		// The cast expects the toast's view to be a TextView, as ToastView builds it. Any other
		// view fails the cast.
		return toast == null ? null : ((TextView) toast.getView()).getText().toString();
	}
}
