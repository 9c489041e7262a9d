/*
 * Bridge handler that opens UserLoginActivity with the needLogin extra set to true, sliding in
 * from the bottom; the data is ignored and no reply is sent.
 */
package bootstrap.webContainer.jsbridge.fragment;

import android.content.Intent;

import bootstrap.webContainer.jsbridge.base.BridgeHandler;
import bootstrap.webContainer.jsbridge.base.CallBackFunction;

import com.quanonix.franic.R;

import module.user.activity.UserLoginActivity;

class BridgeLoginHandler implements BridgeHandler {
    final BridgeWebViewFragment fragment;

    BridgeLoginHandler(BridgeWebViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handler(String data, CallBackFunction function) {
        Intent intent = new Intent(fragment.getActivity(), UserLoginActivity.class);
        intent.putExtra("needLogin", true);
        fragment.getActivity().startActivity(intent);
        // The transition override comes right after startActivity so that it applies to this
        // launch rather than to a later one.
        fragment.getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
    }
}
