// Stands in for the Alipay device-fingerprint RPC interface.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {

	String logCollect(String log);
}
