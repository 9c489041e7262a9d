// Stands in for the Alipay mobile RPC client's proxy factory interface.
package com.alipay.android.phone.mrpc.core;

public interface RpcProxyFactory {

	<T> T getRpcProxy(Class<T> service, RpcConfig config);
}
