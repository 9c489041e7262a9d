/*
 * Bundles the order list endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiOrderListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.order.list";

	public EcapiOrderListRequest request = new EcapiOrderListRequest();
	public EcapiOrderListResponse response = new EcapiOrderListResponse();

}
