/*
 * Binds the order message list endpoint path to one request and one response object, both created
 * with each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiMessageOrderListApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.message.order.list";

	public EcapiMessageOrderListRequest request = new EcapiMessageOrderListRequest();
	public EcapiMessageOrderListResponse response = new EcapiMessageOrderListResponse();
}
