/*
 * Binds the consignee update endpoint path to one request and one response object, both created
 * with each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiConsigneeUpdateApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.consignee.update";

	public EcapiConsigneeUpdateRequest request = new EcapiConsigneeUpdateRequest();
	public EcapiConsigneeUpdateResponse response = new EcapiConsigneeUpdateResponse();
}
