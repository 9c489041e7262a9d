/*
 * Runnable that finishes script setup in a web view. It builds the init script for the adapter's
 * web view id, passing the Ajax switch from the harvest configuration, loads it, then loads the
 * call that starts the page bridge. PelrovoWebViewClientApiImpl.onPageFinished posts it with a
 * delay.
 */
package com.blueware.agent.android.util.performance;

import com.blueware.agent.android.util.WebViewJsUtil;
import com.pelrovo.agent.android.core.service.AgentConfigService;
import com.pelrovo.agent.android.core.utils.logs.AgentLogManager;

class InjectJsTask implements Runnable {

    final PelrovoWebViewClientApiImpl impl;
    final WebViewAdapter adapter;


    InjectJsTask(PelrovoWebViewClientApiImpl impl, WebViewAdapter adapter) {
        this.impl = impl;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        String jsStr = WebViewJsUtil.getInitStr(adapter.getWebViewId(), true, true, AgentConfigService.getInstance().getHarvestConfiguration().getAjaxSwitch());
        adapter.loadUrl(jsStr);
        adapter.loadUrl("javascript:window._PelroVoBridge.start();");
        AgentLogManager.getAgentLog().debug("  js init and start  ");
    }
}
