/*
 * Pairs the shop-watch path with a single-shop request and a response that reads nothing.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiShopWatchApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.shop.watch";

	public EcapiShopWatchRequest request = new EcapiShopWatchRequest();
	public EcapiShopWatchResponse response = new EcapiShopWatchResponse();

}
