/*
 * Bundles the mobile reset endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiAuthMobileResetApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.auth.mobile.reset";

	public EcapiAuthMobileResetRequest request = new EcapiAuthMobileResetRequest();
	public EcapiAuthMobileResetResponse response = new EcapiAuthMobileResetResponse();

}
