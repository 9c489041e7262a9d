// Stands in for the Alipay security SDK's client settings: there is no risk gateway here.
package com.alipay.security.mobile.module.risk.config;

public class ClientConfigProvider {

	public static String getGatewayUrl() {
		return null;
	}
}
