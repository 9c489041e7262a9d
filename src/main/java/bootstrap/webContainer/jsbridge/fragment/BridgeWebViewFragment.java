package bootstrap.webContainer.jsbridge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.TextView;

import bootstrap.webContainer.jsbridge.activity.BridgeWebViewActivity;
import bootstrap.webContainer.jsbridge.view.BridgeWebView;
import bootstrap.webContainer.jsbridge.view.WebViewPopWindow;

import com.quanonix.franic.R;
import com.quanonix.franic.wxapi.WXEntryActivity;

/**
 * The in-app web page ("weburl", titled "webtitle" or else by the page) with the JS bridge
 * handlers, a progress bar, a back button that walks the page history and a menu to refresh or
 * share. As a main tab (hasBack false) it has no close button, and the history back button shows
 * only while there is history.
 */
public class BridgeWebViewFragment extends Fragment implements WebViewPopWindow.OnItemOnClickListener {
	String shareTitle;
	String mTitleText;
	TextView mTitle;
	boolean mHasBack = true;
	BridgeWebView webView;
	View web_back;
	ProgressBar mProgressbar;
	ValueCallback<Uri> mUploadMessage;
	View mRight;
	View mBack;
	private String mUrl;

	public void hasBack(boolean hasBack) {
		mHasBack = hasBack;
	}

	/**
	 * The page to open instead of the activity's "weburl".
	 */
	public void setUrl(String url) {
		mUrl = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bridge_webview, null);
		Intent intent = getActivity().getIntent();
		// A URL from setUrl takes precedence over the activity's WEBURL extra, so setUrl has to be
		// called before the view is created.
		if (mUrl == null) {
			mUrl = intent.getStringExtra(BridgeWebViewActivity.WEBURL);
		}
		mTitleText = intent.getStringExtra(BridgeWebViewActivity.WEBTITLE);
		mTitle = (TextView) view.findViewById(R.id.user_top_view_title);
		mTitle.setText(mTitleText);
		mTitle.setOnClickListener(new BridgePageUpListener(this));
		mBack = view.findViewById(R.id.user_top_view_back);
		mBack.setOnClickListener(new BridgeCloseListener(this));
		web_back = view.findViewById(R.id.web_back);
		// hasBack is read only here, so a call to hasBack after the view exists does not change
		// this button.
		web_back.setVisibility(mHasBack ? View.VISIBLE : View.GONE);
		web_back.setOnClickListener(new BridgeWebBackListener(this));
		WebViewPopWindow popWindow = new WebViewPopWindow(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null);
		popWindow.setItemListener(this);
		mRight = view.findViewById(R.id.user_top_view_right);
		mRight.setOnClickListener(new BridgeMenuListener(this, popWindow));
		mProgressbar = (ProgressBar) view.findViewById(R.id.pb);

		webView = (BridgeWebView) view.findViewById(R.id.bridge_webview);
		webView.setWebChromeClient(new BridgeChromeClient(this));
		// These names are what pages pass to callHandler. Registering under a name that is already
		// used replaces the earlier handler.
		webView.registerHandler("getToken", new BridgeGetTokenHandler(this));
		webView.registerHandler("getUserInfo", new BridgeGetUserInfoHandler(this));
		webView.registerHandler("check", new BridgeCheckHandler(this));
		webView.registerHandler("openLink", new BridgeOpenLinkHandler(this));
		webView.registerHandler("login", new BridgeLoginHandler(this));
		webView.registerHandler("showMenu", new BridgeShowMenuHandler(this));
		webView.registerHandler("hideMenu", new BridgeHideMenuHandler(this));
		if (mUrl != null) {
			webView.loadUrl(mUrl.contains("://") ? mUrl : "http://" + mUrl);
		}
		return view;
	}

	/**
	 * 0 reloads the page, 1 shares it to WeChat.
	 */
	@Override
	public void onItemClick(int position) {
		// The progress bar is shown again before the reload. Every position other than 0 shares.
		if (position == 0) {
			mProgressbar.setVisibility(View.VISIBLE);
			webView.reload();
		} else {
			Intent intent = new Intent(getActivity(), WXEntryActivity.class);
			intent.putExtra("url", webView.getUrl());
			intent.putExtra("title", shareTitle);
			intent.putExtra("description", getString(R.string.share_desp));
			startActivity(intent);
		}
	}

	/**
	 * The page's file input: an image is picked and handed back in onActivityResult.
	 */
	void pickFile() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// onActivityResult does not check this request code. Any result goes to a pending
		// mUploadMessage.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mUploadMessage != null) {
			// A cancelled or empty pick hands back null, which still ends the page's pending file
			// request. The callback is then dropped, so it is answered only once.
			mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
			mUploadMessage = null;
		}
	}

	void finish() {
		// Ends the whole host activity. It must be called while attached, because getActivity() is
		// null otherwise.
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the WebView's resources when the fragment goes away; the view cannot load pages
		// after this.
		webView.destroy();
	}
}
