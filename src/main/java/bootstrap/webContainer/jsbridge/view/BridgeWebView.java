package bootstrap.webContainer.jsbridge.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.EnviromentConfig;

import bootstrap.webContainer.jsbridge.base.BridgeHandler;
import bootstrap.webContainer.jsbridge.base.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A WebView whose pages reach native handlers: each loaded page gets
 * WebViewJavascriptBridge.callHandler(name, data, callback); for a page of the shop's server, the
 * BridgeHandler registered under that name runs on the main thread, and what it answers goes to
 * the page's callback.
 */
public class BridgeWebView extends WebView {
	private static final String BRIDGE = "window.WebViewJavascriptBridge={n:0,cbs:{},"
			+ "callHandler:function(h,d,cb){var id='cb'+this.n++;this.cbs[id]=cb;"
			+ "BridgeNative.callHandler(h,typeof d=='string'?d:JSON.stringify(d==null?'':d),id)},"
			+ "_reply:function(id,d){var cb=this.cbs[id];delete this.cbs[id];if(cb)cb(d)}};";
	private Map<String, BridgeHandler> mHandlers = new HashMap<String, BridgeHandler>();

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		addJavascriptInterface(new Native(), "BridgeNative");
		// Links open in this view; each finished page gets the bridge object.
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				evaluateJavascript(BRIDGE, null);
			}
		});
	}

	public void registerHandler(String name, BridgeHandler handler) {
		mHandlers.put(name, handler);
	}

	/**
	 * Called by the page on the WebView's own thread; a name with no handler, or a call from a page
	 * of another host, is ignored.
	 */
	class Native {
		@JavascriptInterface
		public void callHandler(final String name, final String data, final String id) {
			post(new Runnable() {
				@Override
				public void run() {
					BridgeHandler handler = mHandlers.get(name);
					if (handler != null && Uri.parse(EnviromentConfig.serviceUrl()).getHost().equals(Uri.parse(String.valueOf(getUrl())).getHost())) {
						handler.handler(data, new CallBackFunction() {
							@Override
							public void onCallBack(String answer) {
								evaluateJavascript("WebViewJavascriptBridge._reply(" + JSONObject.quote(id) + "," + JSONObject.quote(answer) + ")", null);
							}
						});
					}
				}
			});
		}
	}
}
