/*
 * Pairs the shop-get path with a single-shop request and a response holding one SHOP.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiShopGetApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.shop.get";

	public EcapiShopGetRequest request = new EcapiShopGetRequest();
	public EcapiShopGetResponse response = new EcapiShopGetResponse();

}
