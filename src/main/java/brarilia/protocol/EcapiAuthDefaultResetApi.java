/*
 * Bundles the email-based reset endpoint path with a request object and a response object on an
 * HttpApi subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiAuthDefaultResetApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.auth.default.reset";

	public EcapiAuthDefaultResetRequest request = new EcapiAuthDefaultResetRequest();
	public EcapiAuthDefaultResetResponse response = new EcapiAuthDefaultResetResponse();

}
