/*
 * Holds the config endpoint path with an empty request and a response that fromJson fills.
 */
package appcore.api.config;

import foundation.network.wrapper.HttpApi;

public class EcapiConfigGetApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.config.get";

	public EcapiConfigGetRequest request = new EcapiConfigGetRequest();
	public EcapiConfigGetResponse response = new EcapiConfigGetResponse();

}
