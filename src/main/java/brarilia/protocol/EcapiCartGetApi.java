/*
 * Pairs the static apiURI path with a get request and response, both created in the constructor so
 * neither field starts null.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiCartGetApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.cart.get";
	
	public EcapiCartGetRequest request;
	public EcapiCartGetResponse response;

	public EcapiCartGetApi() {

		request = new EcapiCartGetRequest();
		response = new EcapiCartGetResponse();

	}

}
