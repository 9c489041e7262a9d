/*
 * Pairs the watched-shops list path with a paging request and a response holding paging and shops.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiShopWatchingListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.shop.watching.list";

	public EcapiShopWatchingListRequest request = new EcapiShopWatchingListRequest();
	public EcapiShopWatchingListResponse response = new EcapiShopWatchingListResponse();

}
