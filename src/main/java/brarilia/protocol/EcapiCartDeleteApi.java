/*
 * Pairs the static apiURI path with a delete request and response, both created in the constructor
 * so neither field starts out null.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiCartDeleteApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.cart.delete";
	
	public EcapiCartDeleteRequest request;
	public EcapiCartDeleteResponse response;

	public EcapiCartDeleteApi() {

		request = new EcapiCartDeleteRequest();
		response = new EcapiCartDeleteResponse();

	}

}
