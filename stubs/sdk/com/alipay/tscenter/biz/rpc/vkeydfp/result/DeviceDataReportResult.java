// Stands in for the Alipay device-report RPC result; used here as a type only.
package com.alipay.tscenter.biz.rpc.vkeydfp.result;

public class DeviceDataReportResult {
}
