// Stands in for the Alipay device-report RPC interface.
package com.alipay.tscenter.biz.rpc.vkeydfp;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

public interface DeviceDataReportService {

	DeviceDataReportResult reportStaticData(DeviceDataReportRequest request);
}
