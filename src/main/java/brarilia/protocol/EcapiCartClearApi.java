/*
 * Pairs the static apiURI path with a clear request and response, both constructed up front so
 * neither field is ever null initially.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiCartClearApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.cart.clear";
	
	public EcapiCartClearRequest request;
	public EcapiCartClearResponse response;

	public EcapiCartClearApi() {

		request = new EcapiCartClearRequest();
		response = new EcapiCartClearResponse();

	}

}
