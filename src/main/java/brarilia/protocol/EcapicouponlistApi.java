/*
 * Pairs the coupon-list path with a status and paging request and a paged coupon response.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapicouponlistApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.coupon.list";

	public EcapicouponlistRequest request = new EcapicouponlistRequest();
	public EcapicouponlistResponse response = new EcapicouponlistResponse();

}
