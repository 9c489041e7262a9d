// Stands in for the Alipay security SDK's background device report: it stores the service's answer for RiskDataService.
package com.alipay.security.mobile.module.risk;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;

class DeviceDataReportTask implements Runnable {
	private final RiskDataService mService;
	private final DeviceDataReportRequest mRequest;

	DeviceDataReportTask(RiskDataService service, DeviceDataReportRequest request) {
		mService = service;
		mRequest = request;
	}

	@Override
	public void run() {
		RiskDataService.lastReportResult = mService.deviceDataService.reportStaticData(mRequest);
	}
}
