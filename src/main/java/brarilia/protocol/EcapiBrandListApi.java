/*
 * Bundles the brand list endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiBrandListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.brand.list";

	public EcapiBrandListRequest request = new EcapiBrandListRequest();
	public EcapiBrandListResponse response = new EcapiBrandListResponse();

}
