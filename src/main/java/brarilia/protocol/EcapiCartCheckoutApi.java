/*
 * Pairs the static apiURI path with a checkout request and response, both created in the
 * constructor so neither field starts null.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiCartCheckoutApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.cart.checkout";
	
	public EcapiCartCheckoutRequest request;
	public EcapiCartCheckoutResponse response;

	public EcapiCartCheckoutApi() {

		request = new EcapiCartCheckoutRequest();
		response = new EcapiCartCheckoutResponse();

	}

}
