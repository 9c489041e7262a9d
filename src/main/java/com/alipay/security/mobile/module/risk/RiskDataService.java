/*
 * Provides a process-wide client for three RPC services reached through one gateway: uploading an
 * encoded log, querying an app-list command and reporting device data. getInstance builds the
 * single instance on first use, creating all three proxies from one RpcConfig. If that setup
 * throws, the error is logged and any proxy not yet assigned stays null. uploadLog and
 * reportDeviceData check their proxy for null, while queryAppList relies on its catch.
 * reportDeviceData hands the request to a background DeviceDataReportTask and waits by polling the
 * static lastReportResult field.
 */
package com.alipay.security.mobile.module.risk;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.DefaultRpcProxyFactory;
import com.alipay.android.phone.mrpc.core.RpcConfig;
import com.alipay.android.phone.mrpc.core.RpcProxyFactory;
import com.alipay.security.mobile.module.commonutils.ErrorLogger;
import com.alipay.security.mobile.module.commonutils.StringUtils;
import com.alipay.security.mobile.module.risk.config.ClientConfigProvider;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.vkeydfp.AppListCmdService;
import com.alipay.tscenter.biz.rpc.vkeydfp.DeviceDataReportService;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.AppListCmdRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListCmdResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;

public final class RiskDataService implements RiskDataApi {
    private static RiskDataService instance = null;
    private Context context = null;
    private RpcProxyFactory rpcClient = null;
    private BugTrackMessageService bugTrackService = null;
    DeviceDataReportService deviceDataService = null;
    private AppListCmdService appListService = null;
    /**
     * Static and shared by every call. reportDeviceData clears it before each report and returns
     * whatever it holds when polling stops.
     */
    static DeviceDataReportResult lastReportResult;

    private RiskDataService(Context context) {
        this.context = context;
        try {
            RpcConfig config = new RpcConfig();
            config.gatewayUrl = ClientConfigProvider.getGatewayUrl();
            this.rpcClient = new DefaultRpcProxyFactory(context);
            this.bugTrackService = this.rpcClient.getRpcProxy(BugTrackMessageService.class, config);
            this.deviceDataService = this.rpcClient.getRpcProxy(DeviceDataReportService.class, config);
            this.appListService = this.rpcClient.getRpcProxy(AppListCmdService.class, config);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Synchronized so concurrent first calls create only one instance. The Context of the first
     * call is kept and later ones are ignored.
     */
    public static synchronized RiskDataService getInstance(Context context) {
        if (instance == null) {
            instance = new RiskDataService(context);
        }
        return instance;
    }

    @Override
    public boolean uploadLog(String log) {
        boolean retValue;
        if (StringUtils.isBlank(log)) {
            retValue = false;
        } else {
            String result = null;
            if (this.bugTrackService != null) {
                try {
                    // A call that throws leaves result null, which falls through to returning
                    // false.
                    result = this.bugTrackService.logCollect(StringUtils.encode(log));
                } catch (Exception e) {
                }

                if (!StringUtils.isBlank(result)) {
                    try {
                        // The response is parsed as JSON and its "success" value taken as a
                        // Boolean. A missing key raises JSONException, which is logged, and false
                        // is returned.
                        Object success = JSONObjectInstrumentation.init(result).get("success");
                        retValue = ((Boolean) success).booleanValue();
                        return retValue;
                    } catch (JSONException e) {
                        ErrorLogger.log(e);
                    }
                }
            }

            retValue = false;
        }
        return retValue;
    }

    @Override
    public AppListResult queryAppList(String os, String userId, String token, String apdid) {
        AppListCmdResult retValue = null;
        try {
            AppListCmdRequest qryReq = new AppListCmdRequest();
            qryReq.os = os;
            qryReq.apdid = apdid;
            qryReq.userId = userId;
            qryReq.token = token;
            // If appListService is null or the call throws, the exception is swallowed and null is
            // returned.
            retValue = this.appListService.getAppListCmd(qryReq);
        } catch (Exception e) {
        }

        return retValue;
    }

    @Override
    public DeviceDataReportResult reportDeviceData(DeviceDataReportRequest deviceDataReportReq) {
        if (this.deviceDataService != null) {
            try {
                lastReportResult = null;
                new Thread(new DeviceDataReportTask(this, deviceDataReportReq)).start();
                // Poll until the background report sets a result or the wait budget runs out
                int timeout = 300000;
                // Counting down from 300000 in 50 ms steps, the loop still runs when timeout is 0.
                // That allows at most 6001 sleeps, about 300 seconds, before giving up.
                while (lastReportResult == null && timeout >= 0) {
                    Thread.sleep(50);
                    timeout -= 50;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

        }

        // Null here means the proxy was missing, the wait ran out, or an exception such as an
        // interrupted sleep ended the wait.
        return lastReportResult;
    }
}
