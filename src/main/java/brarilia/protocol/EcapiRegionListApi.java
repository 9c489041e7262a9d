/*
 * Bundles the region list endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiRegionListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.region.list";

	public EcapiRegionListRequest request = new EcapiRegionListRequest();
	public EcapiRegionListResponse response = new EcapiRegionListResponse();

}
