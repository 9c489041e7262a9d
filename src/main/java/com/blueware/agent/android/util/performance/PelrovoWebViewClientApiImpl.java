/*
 * Attaches the agent's monitoring to a web view through a WebViewAdapter. When the web view switch
 * is on, the constructor applies adapter settings, registers a JavaScript interface and creates a
 * WebViewRecord for the view's id. After a page finishes, onPageFinished loads a script function
 * into the page and schedules InjectJsTask on the main thread 1.5 seconds later to run the init
 * and start scripts. newApi reuses an instance already stored as the adapter's tag before creating
 * a new one.
 */
package com.blueware.agent.android.util.performance;

import android.os.Handler;
import android.os.Looper;

import com.blueware.agent.android.WebViewRecord;
import com.blueware.agent.android.harvest.Harvest;
import com.blueware.agent.android.util.OneapmWebViewClientProxy;
import com.blueware.agent.android.util.WebViewJsUtil;
import com.pelrovo.agent.android.core.service.AgentConfigService;
import com.pelrovo.agent.android.core.utils.logs.AgentLogManager;

public class PelrovoWebViewClientApiImpl implements PelrovoWebViewClientApi {
    private final static String INTERFACE_NAME = "__PelroVoInterface";
    /**
     * Static, so enableLogging on any instance turns web console logging on for all instances.
     */
    private static boolean loggingEnabled = true;
    protected WebViewAdapter webViewAdapter;
    protected OneapmWebViewClientProxy proxy = new OneapmWebViewClientProxy();
    private boolean destroyed;
    private boolean ready;
    public boolean mIsInjectedJS = false;
    public boolean mExecutedJs = false;
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    public PelrovoWebViewClientApiImpl(WebViewAdapter adapter) {
        // With the switch off, the constructor returns before storing the adapter, leaving
        // webViewAdapter null and no interface registered.
        if (!Harvest.getHarvestConfiguration().isWebview_switch()) {
            return;
        }
        destroyed = false;
        ready = false;
        webViewAdapter = adapter;
        webViewAdapter.initSetting();
        webViewAdapter.initJavascript(proxy, INTERFACE_NAME);
        AgentLogManager.getAgentLog().info("pelrovo webview javascript interface :__PelroVoInterface add !");
        WebViewRecord.newInstance(webViewAdapter.getWebViewId());
        return;
    }

    public static PelrovoWebViewClientApi newApi(WebViewAdapter webViewAdapter) {
        if (null == webViewAdapter) return null;
        Object tag = webViewAdapter.getTag();
        PelrovoWebViewClientApi api = null;
        // Only a tag that already implements PelrovoWebViewClientApi is reused; any other tag is
        // ignored and a new instance is built.
        if (null != tag && tag instanceof PelrovoWebViewClientApi) {
            api = (PelrovoWebViewClientApi) tag;
        }
        //如果api为空，就创建
        if (null == api) {
            api = new PelrovoWebViewClientApiImpl(webViewAdapter);
        }
        return api;
    }

    void logWebConsole(String callback, Object payload) {
        if (loggingEnabled) {
            String payloadStr = String.valueOf(payload);
            // Long payloads are cut to 500 characters: a 620-character payload logs its first 500
            // followed by " [...]".
            if (payloadStr.length() > 500) {
                AgentLogManager.getAgentLog().info(callback + "Web Console: " + payloadStr.substring(0, 500) + " [...]");
            } else {
                AgentLogManager.getAgentLog().info(callback + "Web Console: " + payloadStr);
            }
        }
    }

    public void enableLogging() {
        loggingEnabled = true;
    }

    public void onDestroy() {
        destroyed = true;
        logWebConsole("onDestroy", "onDestroy webview will not execute");
        return;
    }

    @Override
    public void onPageFinished(WebViewAdapter adapter, String url) {
        AgentLogManager.getAgentLog().warning(" onPageFinished callled");
        if (adapter == null) {
            return;
        }

        // The switch is read again here from AgentConfigService, so a page finishing after it was
        // turned off gets no injection.
        boolean isSwitchOpen = AgentConfigService.getInstance().getHarvestConfiguration().isWebview_switch();
        if (!isSwitchOpen) {
            AgentLogManager.getAgentLog().warning(" isWebview_switch == faslse ! return  ");
            return;
        }

        String inject_jsFunction = WebViewJsUtil.getJsStr();
        adapter.loadUrl(inject_jsFunction);
        AgentLogManager.getAgentLog().debug(" js file inject function executed ! ");

        mIsInjectedJS = true;

        // Posted to the main-looper handler 1500 ms after the function script was loaded.
        // mExecutedJs is set as soon as the task is scheduled, not when it runs.
        uiHandler.postDelayed(new InjectJsTask(this, adapter), 1500L);

        mExecutedJs = true;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebViewAdapter adapter, String url) {
        // Always false, so this client never takes over a URL load.
        return false;
    }

}
