/*
 * Bundles the product review list endpoint path with a request object and a response object on an
 * HttpApi subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiReviewProductListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.review.product.list";

	public EcapiReviewProductListRequest request = new EcapiReviewProductListRequest();
	public EcapiReviewProductListResponse response = new EcapiReviewProductListResponse();

}
