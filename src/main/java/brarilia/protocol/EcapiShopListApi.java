/*
 * Pairs the shop-list path with a filter and paging request and a shop-collecting response.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiShopListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.shop.list";

	public EcapiShopListRequest request = new EcapiShopListRequest();
	public EcapiShopListResponse response = new EcapiShopListResponse();

}
