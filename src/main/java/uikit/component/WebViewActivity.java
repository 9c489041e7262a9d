package uikit.component;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import appcore.utility.UserAppConst;

import com.blueware.agent.android.instrumentation.webview.WebViewInstrumentation;
import com.blueware.agent.android.util.performance.PelrovoWebViewClientApi;
import com.blueware.agent.android.util.performance.PelrovoWebViewClientApiImpl;
import com.blueware.agent.android.util.performance.WebViewAdapterFactory;
import com.quanonix.franic.R;

import module.home.activity.MainActivity;

public class WebViewActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate; when both WEBURL and WEBDATA are set, the URL is used
     * and the HTML is ignored.
     */
    public static final String WEBDATA = "webdata";
    public static final String WEBURL = "weburl";
    public static final String WEBTITLE = "webtitle";
    public static final String ISFROMAD = "isFromAD";

    private WebView webView;
    private String title;
    private ImageView mBack;
    private TextView mTitle;
    private ImageView web_back, goForward, reload;
    private ProgressBar progressBar;
    /**
     * Read once from the Intent in onCreate and checked by finish to decide whether MainActivity
     * is opened on close.
     */
    private boolean isFromAD = false;
    private LinearLayout mWebViewParent;
    private SharedPreferences mShared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview);

        mShared = getSharedPreferences(UserAppConst.USER_DATA, MODE_PRIVATE);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // onProgressChanged reports values from 0 to 100, so a max of 100 lets them be passed
        // straight to setProgress.
        progressBar.setMax(100);
        mBack = (ImageView) findViewById(R.id.user_top_view_back);
        mTitle = (TextView) findViewById(R.id.user_top_view_title);
        mWebViewParent = (LinearLayout) findViewById(R.id.webview_parent);
        // Built with the application context and added to mWebViewParent by hand, which is why
        // onDestroy removes it from that parent before destroying it.
        webView = new WebView(getApplicationContext());

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebViewParent.addView(webView);

        Intent resultIntent = getIntent();
        isFromAD = resultIntent.getBooleanExtra(ISFROMAD, false);
        String weburl = resultIntent.getStringExtra(WEBURL);
        String webdata = resultIntent.getStringExtra(WEBDATA);

        if (weburl != null) {
            if (!weburl.startsWith("http://")) {
                weburl = "http://" + weburl;
                webView.loadUrl(weburl);
            } else {
                webView.loadUrl(weburl);
            }
        } else if (webdata != null) {
            // Null base URL and null history URL; the extra is treated as UTF-8 HTML text.
            webView.loadDataWithBaseURL(null, webdata, "text/html", "utf-8", null);
        }
        // The api is built from the first view that reaches either callback and is then reused for
        // every later event of this client instance.
        WebViewInstrumentation.setWebViewClient(webView, new WebViewClient() {// step 1. monitor web view
            private PelrovoWebViewClientApi api;

            // Always returns true, so the WebView never follows a link on its own; only when the
            // api returns false does the view load the URL itself and show the progress bar again.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (null == api) {
                    api = PelrovoWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
                }
                if (false == api.shouldOverrideUrlLoading(WebViewAdapterFactory.newWebViewAdapter(view), url)) {
                    view.loadUrl(url);
                    progressBar.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (null == api) {
                    api = PelrovoWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
                }
                api.onPageFinished(WebViewAdapterFactory.newWebViewAdapter(view), url);

                super.onPageFinished(view, url);
            }
        });
        // The Intent title is only a starting value; onReceivedTitle replaces it as soon as the
        // page reports its own title.
        title = resultIntent.getStringExtra(WEBTITLE);
        if (title != null) {
            mTitle.setText(title);
        }

        // This loads the same URL a second time, with the prefix already added, and it replaces
        // the load started above.
        if (weburl != null) {
            webView.loadUrl(weburl);
        }

        // Same link and page-finished handling as the client above, with its own lazily created
        // api instance.
        WebViewInstrumentation.setWebViewClient(webView, new WebViewClient() { // step 1. monitor web view
            private PelrovoWebViewClientApi api;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (null == api) {
                    api = PelrovoWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
                }
                if (false == api.shouldOverrideUrlLoading(WebViewAdapterFactory.newWebViewAdapter(view), url)) {
                    view.loadUrl(url);
                    progressBar.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (null == api) {
                    api = PelrovoWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
                }
                api.onPageFinished(WebViewAdapterFactory.newWebViewAdapter(view), url);

                super.onPageFinished(view, url);
            }

        });

        // The page title overwrites the header text, and progress values fill the bar.
        WebViewInstrumentation.setWebChromeClient(webView, new WebChromeClient() { // step 2. monitor web chrome
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden only at exactly 100; link loads and the reload button make it
                // visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage on; wide viewport with overview mode fits the page to the
        // screen width, and built-in zoom lets the user scale it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);

        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View arg0) {
                finish();
            }
        });

        web_back = (ImageView) findViewById(R.id.web_back);

        web_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back through the page history, and closes the screen through finish once
                // the first page is reached.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }

            }
        });

        goForward = (ImageView) findViewById(R.id.goForward);
        goForward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves forward only if the history has a later entry; otherwise the call does
                // nothing.
                webView.goForward();
            }
        });

        reload = (ImageView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bar is shown again here and hidden by onProgressChanged when the reload
                // reaches 100.
                webView.reload();
                progressBar.setVisibility(View.VISIBLE);
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the WebView's own processing in step with the activity: resumed here and paused in
        // onPause.
        webView.onResume();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Order matters: detach from the layout, stop loading, swap in empty content, drop child
        // views, then destroy, since the WebView must not be used after destroy.
        if (webView != null) {
            mWebViewParent.removeView(webView);
            webView.stopLoading();
            webView.loadData("", "text/html", "utf-8");
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void finish() {
        // When opened from an ad, MainActivity is started before closing, with right-push
        // animations, so the user lands on the main screen rather than wherever the ad was
        // launched from.
        if (isFromAD) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        super.finish();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page directly and does not step back through its history; only
        // the on-screen back button does that. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
