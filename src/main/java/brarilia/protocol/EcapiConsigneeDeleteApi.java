/*
 * Binds the consignee delete endpoint path to one request and one response object, both created
 * with each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiConsigneeDeleteApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.consignee.delete";

	public EcapiConsigneeDeleteRequest request = new EcapiConsigneeDeleteRequest();
	public EcapiConsigneeDeleteResponse response = new EcapiConsigneeDeleteResponse();
}
