/*
 * Bundles the order fetch endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiOrderGetApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.order.get";

	public EcapiOrderGetRequest request = new EcapiOrderGetRequest();
	public EcapiOrderGetResponse response = new EcapiOrderGetResponse();

}
