/*
 * Pairs the shipping-status path with an order-keyed request and a response that collects
 * SHIPPING_STATUS entries.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiShippingStatusGetApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.shipping.status.get";

	public EcapiShippingStatusGetRequest request = new EcapiShippingStatusGetRequest();
	public EcapiShippingStatusGetResponse response = new EcapiShippingStatusGetResponse();

}
