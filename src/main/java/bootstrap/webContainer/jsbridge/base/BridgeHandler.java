/*
 * Native handler that JavaScript calls; it receives the call's data string and may reply through
 * the given CallBackFunction.
 */
package bootstrap.webContainer.jsbridge.base;

/**
 * Js回调 的接口，与原生页面连接的接口。
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
