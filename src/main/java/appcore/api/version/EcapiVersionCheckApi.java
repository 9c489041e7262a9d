/*
 * Pairs a fixed endpoint path with a fresh request and response object for one version-check call
 * over the HttpApi base class.
 */
package appcore.api.version;

import foundation.network.wrapper.HttpApi;

public class EcapiVersionCheckApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.version.check";

	public EcapiVersionCheckRequest request;
	public EcapiVersionCheckResponse response;

	public EcapiVersionCheckApi() {
		request = new EcapiVersionCheckRequest();
		response = new EcapiVersionCheckResponse();
	}
}
