/*
 * Bridge handler that passes the page's data string unchanged to DeepLinkingUtils.showDeepLinking,
 * with the hosting activity as context; it sends no reply.
 */
package bootstrap.webContainer.jsbridge.fragment;

import bootstrap.router.deepLinking.DeepLinkingUtils;
import bootstrap.webContainer.jsbridge.base.BridgeHandler;
import bootstrap.webContainer.jsbridge.base.CallBackFunction;

class BridgeOpenLinkHandler implements BridgeHandler {
    final BridgeWebViewFragment fragment;

    BridgeOpenLinkHandler(BridgeWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        DeepLinkingUtils.showDeepLinking(fragment.getActivity(), data);
    }
}
