/*
 * Bridge handler that replies with the current session token from the SESSION singleton and
 * ignores the data passed in.
 */
package bootstrap.webContainer.jsbridge.fragment;

import bootstrap.webContainer.jsbridge.base.BridgeHandler;
import bootstrap.webContainer.jsbridge.base.CallBackFunction;

import brarilia.SESSION;

class BridgeGetTokenHandler implements BridgeHandler {
    final BridgeWebViewFragment fragment;

    BridgeGetTokenHandler(BridgeWebViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handler(String data, CallBackFunction function) {
        // The token is read at call time, so the page always gets whatever the session holds at
        // that moment.
        function.onCallBack(SESSION.getInstance().getToken());
    }
}
