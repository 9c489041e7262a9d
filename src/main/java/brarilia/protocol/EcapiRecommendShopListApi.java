/*
 * Bundles the shop list endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiRecommendShopListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.recommend.shop.list";

	public EcapiRecommendShopListRequest request = new EcapiRecommendShopListRequest();
	public EcapiRecommendShopListResponse response = new EcapiRecommendShopListResponse();

}
