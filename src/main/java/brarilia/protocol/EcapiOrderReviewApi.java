/*
 * Bundles the order review endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiOrderReviewApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.order.review";

	public EcapiOrderReviewRequest request = new EcapiOrderReviewRequest();
	public EcapiOrderReviewResponse response = new EcapiOrderReviewResponse();

}
