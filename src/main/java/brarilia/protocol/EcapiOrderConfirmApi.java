/*
 * Bundles the order confirm endpoint path with a request object and a response object on an
 * HttpApi subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiOrderConfirmApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.order.confirm";

	public EcapiOrderConfirmRequest request = new EcapiOrderConfirmRequest();
	public EcapiOrderConfirmResponse response = new EcapiOrderConfirmResponse();

}
