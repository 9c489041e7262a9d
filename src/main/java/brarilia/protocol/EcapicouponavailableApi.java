/*
 * Pairs the available-coupon path with a paging, shop and price request and a paged coupon
 * response.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapicouponavailableApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.coupon.available";

	public EcapicouponavailableRequest request = new EcapicouponavailableRequest();
	public EcapicouponavailableResponse response = new EcapicouponavailableResponse();

}
