/*
 * Pairs the banner-list path with a paging request and a banner-collecting response.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapibannerlistApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.banner.list";

	public EcapibannerlistRequest request = new EcapibannerlistRequest();
	public EcapibannerlistResponse response = new EcapibannerlistResponse();

}
