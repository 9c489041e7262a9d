package bootstrap.webContainer.jsbridge.fragment;

import android.view.View;

class BridgeWebViewFragment$4 implements View.OnClickListener {

    final BridgeWebViewFragment fragment;

    BridgeWebViewFragment$4(BridgeWebViewFragment webviewfragment) {
        this.fragment = webviewfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.webView.pageUp(true);
    }
}
