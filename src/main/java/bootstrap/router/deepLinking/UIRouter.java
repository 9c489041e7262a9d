package bootstrap.router.deepLinking;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's links. The routes are DeepLinkLoader's table: its load() and registry are
 * package-private, made for deeplinkdispatch's own dispatcher, which the app doesn't ship, so they
 * are read by reflection. (@DeepLink is kept only in class files, so the handlers' annotations
 * can't be read at run time.)
 */
public class UIRouter {
	public static final String UISCHEME = "UISCHEME";

	private List<RouterEntry> mRegistrys = new ArrayList<RouterEntry>();

	@SuppressWarnings("unchecked")
	public void load() {
		try {
			DeepLinkLoader loader = new DeepLinkLoader();
			// "load" and "registry" must match the library's member names; a mismatch throws at
			// run time.
			Method load = DeepLinkLoader.class.getDeclaredMethod("load");
			load.setAccessible(true);
			load.invoke(loader);
			Field registry = DeepLinkLoader.class.getDeclaredField("registry");
			registry.setAccessible(true);
			for (DeepLinkEntry entry : (List<DeepLinkEntry>) registry.get(loader)) {
				mRegistrys.add(new RouterEntry(entry.getUriTemplate(), RouterEntry.Type.valueOf(entry.getType().name()),
						entry.getActivityClass(), entry.getMethod()));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public List<RouterEntry> getRegistrys() {
		return mRegistrys;
	}

	/**
	 * Opens a web link in the in-app browser and any other link through the first route matching
	 * it; an unknown link gets the "unrecognized" dialog. Returns the fragment to host when
	 * isFragment is set and the route gives one, else null.
	 */
	public static Fragment process(Context context, String url, boolean isFragment) {
		// Any URL starting with "http", https included, goes to the browser without checking
		// routes.
		if (url.startsWith("http")) {
			return DeepLinkingUtils.openURL(context, url, isFragment);
		}
		// Each call builds a new router and reloads the whole table.
		UIRouter router = new UIRouter();
		router.load();
		// The first matching route wins, in the table's order.
		for (RouterEntry entry : router.mRegistrys) {
			if (entry.matches(url)) {
				try {
					return entry.open(context, url, isFragment);
				} catch (Exception e) {
					e.printStackTrace();
					// A route that matched but failed isn't retried with later routes; the link
					// falls through to the dialog.
					break;
				}
			}
		}
		DeepLinkingUtils.showErrorLinkDialog(context, url);
		return null;
	}
}
