/*
 * Bundles the sign-in endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiAuthSigninApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.auth.signin";

	public EcapiAuthSigninRequest request = new EcapiAuthSigninRequest();
	public EcapiAuthSigninResponse response = new EcapiAuthSigninResponse();

}
