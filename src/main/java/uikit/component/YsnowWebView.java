package uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The goods detail page's web view, declared in layouts.
 */
public class YsnowWebView extends WebView {

	/**
	 * The two-argument constructor is the one layout inflation calls.
	 */
	public YsnowWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
