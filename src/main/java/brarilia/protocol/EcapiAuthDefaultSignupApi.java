/*
 * Bundles the email signup endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiAuthDefaultSignupApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.auth.default.signup";

	public EcapiAuthDefaultSignupRequest request = new EcapiAuthDefaultSignupRequest();
	public EcapiAuthDefaultSignupResponse response = new EcapiAuthDefaultSignupResponse();

}
