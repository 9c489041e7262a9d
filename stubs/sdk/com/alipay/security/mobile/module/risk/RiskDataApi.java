// Stands in for the Alipay security SDK's risk data interface.
package com.alipay.security.mobile.module.risk;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

public interface RiskDataApi {

	boolean uploadLog(String log);

	AppListResult queryAppList(String os, String userId, String token, String apdid);

	DeviceDataReportResult reportDeviceData(DeviceDataReportRequest request);
}
