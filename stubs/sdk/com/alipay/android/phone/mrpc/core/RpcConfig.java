// Stands in for the Alipay mobile RPC client's settings.
package com.alipay.android.phone.mrpc.core;

public class RpcConfig {
	public String gatewayUrl;
}
