/*
 * Click listener that scrolls the fragment's WebView to the top, since pageUp(true) jumps to the
 * start instead of moving up one page.
 */
package bootstrap.webContainer.jsbridge.fragment;

import android.view.View;

class BridgePageUpListener implements View.OnClickListener {

    final BridgeWebViewFragment fragment;

    BridgePageUpListener(BridgeWebViewFragment webviewfragment) {
        this.fragment = webviewfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.webView.pageUp(true);
    }
}
