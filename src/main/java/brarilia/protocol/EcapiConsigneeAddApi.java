/*
 * Pairs the static apiURI path with a consignee-add request and response, both created in the
 * constructor so neither field starts null.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiConsigneeAddApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.consignee.add";
	
	public EcapiConsigneeAddRequest request;
	public EcapiConsigneeAddResponse response;

	public EcapiConsigneeAddApi() {

		request = new EcapiConsigneeAddRequest();
		response = new EcapiConsigneeAddResponse();

	}

}
