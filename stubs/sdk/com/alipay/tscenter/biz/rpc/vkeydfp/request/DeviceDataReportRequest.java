// Stands in for the Alipay device-report RPC request; used here as a type only.
package com.alipay.tscenter.biz.rpc.vkeydfp.request;

public class DeviceDataReportRequest {
}
