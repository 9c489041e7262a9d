/*
 * Holds the splash preview endpoint path with its request, carrying the splash to show, and a
 * response.
 */
package appcore.api.splash;

import foundation.network.wrapper.HttpApi;

public class EcapiSplashPreviewApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.splash.preview";

	public EcapiSplashPreviewRequest request = new EcapiSplashPreviewRequest();
	public EcapiSplashPreviewResponse response = new EcapiSplashPreviewResponse();

}
