/*
 * Bundles the payment endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiPaymentPayApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.payment.pay";

	public EcapiPaymentPayRequest request = new EcapiPaymentPayRequest();
	public EcapiPaymentPayResponse response = new EcapiPaymentPayResponse();

}
