/*
 * Bridge handler that lets the page hide the fragment's right-hand menu button mRight; it never
 * calls the callback, so the page gets no reply.
 */
package bootstrap.webContainer.jsbridge.fragment;

import android.view.View;

import bootstrap.webContainer.jsbridge.base.BridgeHandler;
import bootstrap.webContainer.jsbridge.base.CallBackFunction;

class BridgeHideMenuHandler implements BridgeHandler {
    final BridgeWebViewFragment fragment;

    BridgeHideMenuHandler(BridgeWebViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handler(String data, CallBackFunction function) {
        fragment.mRight.setVisibility(View.GONE);
    }
}
