/*
 * Pairs the theme list endpoint path with one request object and one response object, both held as
 * public fields.
 */
package appcore.api.theme;

import foundation.network.wrapper.HttpApi;

public class EcapiThemeListApi extends HttpApi {
	
	public static String apiURI   = "/v2/ecapi.theme.list";
	
	public EcapiThemeListRequest request = new EcapiThemeListRequest();
	public EcapiThemeListResponse response = new EcapiThemeListResponse ();
}
