package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.AppTestCase;

import com.quanonix.franic.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the launcher's part and no more. It starts the API stand-in on this machine,
 * points the app's server setting at it, builds the manifest's launcher activity and follows each
 * activity the app starts itself, printing each screen's texts and saving a PNG of it under
 * target/screens/. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {
	/** A first run shows the guide pages, then the main tabs; the next launch goes straight to the tabs. */
	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Counts across both launches, so no two PNGs share a name.
		int screen = 0;
		for (int run = 1; run <= 2; run++) {
			System.out.println("== launch " + run);
			// The cap of 20 screens ends a chain of screens that keep starting one another.
			for (Intent next = intent; next != null && screen < 20; next = started()) {
				Activity activity = start(next);
				show(++screen, activity);
				View skip = shown(activity.getWindow().getDecorView(), R.id.lead_skip);
				// Only the guide pages have the skip button; tapping it moves on to the tabs.
				if (skip != null) {
					System.out.println("== the user taps " + ((TextView) skip).getText());
					skip.performClick();
				}
			}
		}
	}

	static void show(int screen, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// For example, "3-MainActivity" for the third screen.
		String name = screen + "-" + activity.getClass().getSimpleName();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + name + ":" + texts);
		// A fixed 480x800 size, so every PNG has the same dimensions whatever the qualifiers.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void collect(View view, StringBuilder texts) {
		// A hidden view is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out of the printout.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
