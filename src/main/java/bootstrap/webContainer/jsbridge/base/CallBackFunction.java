/*
 * Receives a handler's single string reply, as passed to BridgeHandler.handler.
 */
package bootstrap.webContainer.jsbridge.base;

public interface CallBackFunction {
    void onCallBack(String data);
}
