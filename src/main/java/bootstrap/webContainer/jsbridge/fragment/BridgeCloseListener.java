/*
 * Click listener that closes the page through the fragment's finish, whatever the WebView history
 * holds.
 */
package bootstrap.webContainer.jsbridge.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class BridgeCloseListener implements View.OnClickListener {

    final BridgeWebViewFragment fragment;

    BridgeCloseListener(BridgeWebViewFragment webviewfragment) {
        this.fragment = webviewfragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        fragment.finish();
    }
}
