/*
 * Answers each check call with a fixed JSON object whose succeed and checkResult flags are both
 * true, whatever data arrives.
 */
package bootstrap.webContainer.jsbridge.fragment;

import bootstrap.webContainer.jsbridge.base.BridgeHandler;
import bootstrap.webContainer.jsbridge.base.CallBackFunction;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class BridgeCheckHandler implements BridgeHandler {
    final BridgeWebViewFragment fragment;

    BridgeCheckHandler(BridgeWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            JSONObject json = new JSONObject();
            json.put("succeed", true);
            json.put("checkResult", true);
            // Serialized through the instrumentation wrapper's toString; if a put throws, the
            // error is only printed and the callback is not invoked, so the caller gets no reply.
            function.onCallBack(JSONObjectInstrumentation.toString(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
