/*
 * Pairs the site-get path with an empty request and a response holding one SITE_INFO.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiSiteGetApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.site.get";

	public EcapiSiteGetRequest request = new EcapiSiteGetRequest();
	public EcapiSiteGetResponse response = new EcapiSiteGetResponse();

}
