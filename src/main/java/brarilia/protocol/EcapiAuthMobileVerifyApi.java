/*
 * Bundles the mobile verify endpoint path with a request object and a response object on an
 * HttpApi subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiAuthMobileVerifyApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.auth.mobile.verify";

	public EcapiAuthMobileVerifyRequest request = new EcapiAuthMobileVerifyRequest();
	public EcapiAuthMobileVerifyResponse response = new EcapiAuthMobileVerifyResponse();

}
