/*
 * Bundles the order subtotal endpoint path with a request object and a response object on an
 * HttpApi subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiOrderSubtotalApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.order.subtotal";

	public EcapiOrderSubtotalRequest request = new EcapiOrderSubtotalRequest();
	public EcapiOrderSubtotalResponse response = new EcapiOrderSubtotalResponse();

}
