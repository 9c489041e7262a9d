/*
 * Pairs the static apiURI path with an update request and response, both created in the
 * constructor so neither field starts null.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiCartUpdateApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.cart.update";
	
	public EcapiCartUpdateRequest request;
	public EcapiCartUpdateResponse response;

	public EcapiCartUpdateApi() {

		request = new EcapiCartUpdateRequest();
		response = new EcapiCartUpdateResponse();

	}

}
