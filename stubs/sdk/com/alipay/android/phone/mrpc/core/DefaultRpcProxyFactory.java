// Stands in for the Alipay mobile RPC client: the risk RPC is not rebuilt, so no service proxy is had.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

public class DefaultRpcProxyFactory implements RpcProxyFactory {

	public DefaultRpcProxyFactory(Context context) {
	}

	@Override
	public <T> T getRpcProxy(Class<T> service, RpcConfig config) {
		return null;
	}
}
