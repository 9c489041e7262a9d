package bootstrap.webContainer.jsbridge.base;

/**
 * Native-to-JS sending; the one-argument send expects no reply from JS.
 */
public interface WebViewJavascriptBridge {
    /**
     * 发送text给JS
     * @param data 字符串数据
     */
    void send(String data);
    /**
     * 发送text给JS
     * @param data 字符串数据
     * @param responseCallback 回调函数，当JS处理完毕后回调此函数
     */
    void send(String data, CallBackFunction responseCallback);
}
