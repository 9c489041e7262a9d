package bootstrap.router.deepLinking;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.Map;

/**
 * Entry for links from outside the app (deeplink://goto|search|preview/...): routes the link and
 * closes. UIRouter's table sends those links to the methods below, which open the same link under
 * the app's own scheme.
 */
public class LinkFactoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeepLinkingUtils.showDeepLinking(this, getIntent().getDataString());
		// Finishes right after routing, so this activity doesn't stay on the back stack.
		finish();
	}

	/** deeplink://goto/{param1} */
	public static Fragment intentForDeepLinkMethod(Context context, Map<String, String> parameters, boolean isFragment) {
		// A missing param1 puts the text "null" into the path.
		return local(context, "goto/" + parameters.get("param1"), parameters, isFragment);
	}

	/** deeplink://goto/{param1}/{param2} */
	public static Fragment intentForDeepLinkMethodDetail(Context context, Map<String, String> parameters, boolean isFragment) {
		return local(context, "goto/" + parameters.get("param1") + "/" + parameters.get("param2"), parameters, isFragment);
	}

	/** deeplink://search/{param1} */
	public static Fragment intentForDeepLinkMethodSearch(Context context, Map<String, String> parameters, boolean isFragment) {
		return local(context, "search/" + parameters.get("param1"), parameters, isFragment);
	}

	/** deeplink://preview/{param1} */
	public static Fragment intentForDeepLinkMethodPreview(Context context, Map<String, String> parameters, boolean isFragment) {
		return local(context, "preview/" + parameters.get("param1"), parameters, isFragment);
	}

	/** Opens UISCHEME://path with the link's query parameters. */
	private static Fragment local(Context context, String path, Map<String, String> parameters, boolean isFragment) {
		// The placeholders are already in the path; removing them keeps them out of the query.
		// This changes the caller's map.
		parameters.remove("param1");
		parameters.remove("param2");
		Uri.Builder builder = Uri.parse(UIRouter.UISCHEME + "://" + path).buildUpon();
		for (String name : parameters.keySet()) {
			builder.appendQueryParameter(name, parameters.get(name));
		}
		// Routes again, so the target needs a UISCHEME route; without one, the unrecognized-link
		// dialog shows.
		return UIRouter.process(context, builder.build().toString(), isFragment);
	}
}
