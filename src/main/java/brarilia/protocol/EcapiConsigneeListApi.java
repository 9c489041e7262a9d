/*
 * Pairs the consignee list path with a fresh paging request and a response that collects the
 * returned entries.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiConsigneeListApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.consignee.list";

	public EcapiConsigneeListRequest request = new EcapiConsigneeListRequest();
	public EcapiConsigneeListResponse response = new EcapiConsigneeListResponse();
}
