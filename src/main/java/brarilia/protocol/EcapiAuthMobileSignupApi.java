/*
 * Bundles the mobile signup endpoint path with a request object and a response object on an
 * HttpApi subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiAuthMobileSignupApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.auth.mobile.signup";

	public EcapiAuthMobileSignupRequest request = new EcapiAuthMobileSignupRequest();
	public EcapiAuthMobileSignupResponse response = new EcapiAuthMobileSignupResponse();

}
