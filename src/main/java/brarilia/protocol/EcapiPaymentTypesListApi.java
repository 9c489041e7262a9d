/*
 * Bundles the payment type list endpoint path with a request object and a response object on an
 * HttpApi subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiPaymentTypesListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.payment.types.list";

	public EcapiPaymentTypesListRequest request = new EcapiPaymentTypesListRequest();
	public EcapiPaymentTypesListResponse response = new EcapiPaymentTypesListResponse();

}
