/*
 * Bundles the order pricing endpoint path with a request object and a response object on an
 * HttpApi subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiOrderPriceApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.order.price";

	public EcapiOrderPriceRequest request = new EcapiOrderPriceRequest();
	public EcapiOrderPriceResponse response = new EcapiOrderPriceResponse();

}
