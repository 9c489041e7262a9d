/*
 * Pairs the shipping-vendor-list path with a shop, address and products request and a
 * vendor-collecting response.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiShippingVendorListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.shipping.vendor.list";

	public EcapiShippingVendorListRequest request = new EcapiShippingVendorListRequest();
	public EcapiShippingVendorListResponse response = new EcapiShippingVendorListResponse();

}
