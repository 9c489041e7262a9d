/*
 * Holds the splash list endpoint path with an empty request and a response that fromJson fills.
 */
package appcore.api.splash;

import foundation.network.wrapper.HttpApi;

public class EcapiSplashListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.splash.list";

	public EcapiSplashListRequest request = new EcapiSplashListRequest();
	public EcapiSplashListResponse response = new EcapiSplashListResponse();

}
