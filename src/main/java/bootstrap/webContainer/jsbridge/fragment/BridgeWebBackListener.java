/*
 * Back-button handler that steps back through WebView history while any exists. At the first page
 * it either hides web_back or, when the fragment has its own back button (mHasBack), closes the
 * page.
 */
package bootstrap.webContainer.jsbridge.fragment;

import android.view.View;

class BridgeWebBackListener implements View.OnClickListener {

    final BridgeWebViewFragment fragment;

    BridgeWebBackListener(BridgeWebViewFragment webviewfragment) {
        this.fragment = webviewfragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.webView.canGoBack()) {
            //当前激活的是webView
            fragment.webView.goBack();  //返回web上一页面
            // After a history step, the fragment's own back button is shown whenever mHasBack is
            // set.
            if (fragment.mHasBack) {
                fragment.mBack.setVisibility(View.VISIBLE);
            }
        } else {
            // Without mHasBack, the in-page back button just disappears at the first page, and
            // closing is left to other controls such as BridgeCloseListener.
            if (!fragment.mHasBack) {
                fragment.web_back.setVisibility(View.GONE);
            } else {
                fragment.finish();
            }
        }
    }
}
