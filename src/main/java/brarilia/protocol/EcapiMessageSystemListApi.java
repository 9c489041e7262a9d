/*
 * Binds the system message list endpoint path to one request and one response object, both created
 * with each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiMessageSystemListApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.message.system.list";

	public EcapiMessageSystemListRequest request = new EcapiMessageSystemListRequest();
	public EcapiMessageSystemListResponse response = new EcapiMessageSystemListResponse();
}
