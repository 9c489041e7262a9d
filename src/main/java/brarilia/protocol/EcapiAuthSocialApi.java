/*
 * Bundles the social sign-in endpoint path with a request object and a response object on an
 * HttpApi subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiAuthSocialApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.auth.social";

	public EcapiAuthSocialRequest request = new EcapiAuthSocialRequest();
	public EcapiAuthSocialResponse response = new EcapiAuthSocialResponse();

}
