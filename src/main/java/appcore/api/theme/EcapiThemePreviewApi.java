/*
 * Pairs the theme preview endpoint path with one request object and one response object, both held
 * as public fields.
 */
package appcore.api.theme;

import foundation.network.wrapper.HttpApi;

public class EcapiThemePreviewApi extends HttpApi {
	
	public static String apiURI   = "/v2/ecapi.theme.preview";
	
	public EcapiThemePreviewRequest request = new EcapiThemePreviewRequest();
	public EcapiThemePreviewResponse response = new EcapiThemePreviewResponse ();
}
