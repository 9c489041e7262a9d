/*
 * Pairs the shop-unwatch path with a single-shop request and a response that reads nothing.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiShopUnwatchApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.shop.unwatch";

	public EcapiShopUnwatchRequest request = new EcapiShopUnwatchRequest();
	public EcapiShopUnwatchResponse response = new EcapiShopUnwatchResponse();

}
