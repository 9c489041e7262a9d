/*
 * Pairs the static apiURI path with a request and response for available cash gifts, both created
 * in the constructor so neither starts null.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiCashgiftAvailableApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.cashgift.available";
	
	public EcapiCashgiftAvailableRequest request;
	public EcapiCashgiftAvailableResponse response;

	public EcapiCashgiftAvailableApi() {

		request = new EcapiCashgiftAvailableRequest();
		response = new EcapiCashgiftAvailableResponse();

	}

}
