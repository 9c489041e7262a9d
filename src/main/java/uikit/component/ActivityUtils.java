package uikit.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment helpers for the activities that host a single fragment.
 */
public class ActivityUtils {

	public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
		// Adds rather than replaces, so calling it twice puts two fragments in the frame.
		fragmentManager.beginTransaction().add(frameId, fragment).commit();
	}
}
