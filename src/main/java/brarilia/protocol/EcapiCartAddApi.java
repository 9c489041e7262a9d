/*
 * Pairs the static apiURI path with one request and one response object, both built in the
 * constructor so neither field starts null.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiCartAddApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.cart.add";
	
	public EcapiCartAddRequest request;
	public EcapiCartAddResponse response;

	public EcapiCartAddApi() {

		request = new EcapiCartAddRequest();
		response = new EcapiCartAddResponse();

	}

}
