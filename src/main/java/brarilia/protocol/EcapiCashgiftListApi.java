/*
 * Pairs the static apiURI path with a cash-gift list request and response, both created in the
 * constructor so neither field starts null.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiCashgiftListApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.cashgift.list";
	
	public EcapiCashgiftListRequest request;
	public EcapiCashgiftListResponse response;

	public EcapiCashgiftListApi() {

		request = new EcapiCashgiftListRequest();
		response = new EcapiCashgiftListResponse();

	}

}
