/*
 * Click listener that drops the given pop-up window below the fragment's right-hand button mRight,
 * offset by -3 horizontally and 8 vertically.
 */
package bootstrap.webContainer.jsbridge.fragment;

import android.view.View;

import bootstrap.webContainer.jsbridge.view.WebViewPopWindow;

class BridgeMenuListener implements View.OnClickListener {

    final BridgeWebViewFragment fragment;
    final WebViewPopWindow popWindow;

    BridgeMenuListener(BridgeWebViewFragment webviewfragment, WebViewPopWindow webviewpopwindow) {
        this.fragment = webviewfragment;
        this.popWindow = webviewpopwindow;
    }

    @Override
    public void onClick(View view) {
        popWindow.showAsDropDown(fragment.mRight, -3, 8);
    }
}
