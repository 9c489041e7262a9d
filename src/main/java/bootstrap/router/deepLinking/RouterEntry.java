package bootstrap.router.deepLinking;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;

import java.util.Map;

/**
 * One route: a URI template such as "UISCHEME://goto/product/{id}" and the static method that
 * opens it. deeplinkdispatch's DeepLinkEntry does the matching and reads the {placeholders}.
 */
public class RouterEntry {

	public enum Type {
		CLASS, METHOD
	}

	private final DeepLinkEntry mEntry;

	public RouterEntry(String uri, Type type, Class<?> handler, String method) {
		// Type names must match DeepLinkEntry.Type's constants, because valueOf maps by name and
		// throws on a mismatch.
		mEntry = new DeepLinkEntry(uri, DeepLinkEntry.Type.valueOf(type.name()), handler, method);
	}

	public String getUriTemplate() {
		return mEntry.getUriTemplate();
	}

	public boolean matches(String url) {
		return mEntry.matches(url);
	}

	/**
	 * Calls the handler method (Context, Map, boolean) with the link's placeholders and query
	 * parameters; it returns the fragment to host, or null when it opened a screen itself.
	 */
	Fragment open(Context context, String url, boolean isFragment) throws Exception {
		Map<String, String> parameters = mEntry.getParameters(url);
		Uri uri = Uri.parse(url);
		// A query parameter overrides a placeholder with the same name.
		for (String name : uri.getQueryParameterNames()) {
			parameters.put(name, uri.getQueryParameter(name));
		}
		// The handler must be a public static method taking exactly (Context, Map, boolean) and
		// returning a Fragment or null. Otherwise this throws.
		return (Fragment) mEntry.getActivityClass().getMethod(mEntry.getMethod(), Context.class, Map.class, boolean.class)
				.invoke(null, context, parameters, isFragment);
	}
}
