/*
 * Binds the set-default consignee endpoint path to one request and one response object, both
 * created with each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiConsigneeSetdefaultApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.consignee.setDefault";

	public EcapiConsigneeSetdefaultRequest request = new EcapiConsigneeSetdefaultRequest();
	public EcapiConsigneeSetdefaultResponse response = new EcapiConsigneeSetdefaultResponse();
}
