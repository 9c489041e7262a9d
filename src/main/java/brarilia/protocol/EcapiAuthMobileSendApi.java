/*
 * Bundles the mobile send endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiAuthMobileSendApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.auth.mobile.send";

	public EcapiAuthMobileSendRequest request = new EcapiAuthMobileSendRequest();
	public EcapiAuthMobileSendResponse response = new EcapiAuthMobileSendResponse();

}
