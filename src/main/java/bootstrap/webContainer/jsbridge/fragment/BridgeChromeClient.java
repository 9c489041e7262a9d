/*
 * Chrome client that writes the page title, load progress and back-button visibility straight into
 * the fragment's fields and views, and routes file-chooser requests to the fragment's pickFile.
 * Each file-chooser entry point funnels into the one-argument openFileChooser, which stores the
 * callback in mUploadMessage before pickFile runs.
 */
package bootstrap.webContainer.jsbridge.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BridgeChromeClient extends WebChromeClient {
    final BridgeWebViewFragment fragment;

    BridgeChromeClient(BridgeWebViewFragment webviewfragment) {
        this.fragment = webviewfragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        fragment.shareTitle = title;
        // A title set up front in mTitleText wins: it stays on screen and also replaces
        // shareTitle, and the page's title is shown in mTitle only when mTitleText is empty.
        if (TextUtils.isEmpty(fragment.mTitleText)) {
            fragment.mTitle.setText(title);
        } else {
            fragment.shareTitle = fragment.mTitleText;
        }

        // Unless the fragment uses its own back button (mHasBack), web_back mirrors whether the
        // WebView history can go back; the same check repeats at full progress in
        // onProgressChanged.
        if (!fragment.mHasBack) {
            if (fragment.webView.canGoBack()) {
                fragment.web_back.setVisibility(View.VISIBLE);
            } else {
                fragment.web_back.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        fragment.mProgressbar.setProgress(newProgress);//设置进度值
        // Only a value of exactly 100 hides the bar, and nothing here shows it again.
        if (newProgress == 100) {
            fragment.mProgressbar.setVisibility(View.GONE);//webview加载完成进度消失
            if (!fragment.mHasBack) {
                if (fragment.webView.canGoBack()) {
                    fragment.web_back.setVisibility(View.VISIBLE);
                } else {
                    fragment.web_back.setVisibility(View.GONE);
                }
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
        openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        this.openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // The callback is stored before pickFile so that the picked result has somewhere to go.
        fragment.mUploadMessage = uploadMsg;
        fragment.pickFile();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Adapts the single-Uri path to the array-based callback: a null pick becomes a null
        // array, which tells the WebView the choice was cancelled, and returning true claims the
        // request.
        openFileChooser(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
            }
        });
        return true;
    }
}
