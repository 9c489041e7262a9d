package bootstrap.webContainer.jsbridge.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class BridgeWebViewFragment$2 implements View.OnClickListener {

    final BridgeWebViewFragment fragment;

    BridgeWebViewFragment$2(BridgeWebViewFragment webviewfragment) {
        this.fragment = webviewfragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        fragment.finish();
    }
}
