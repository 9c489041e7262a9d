/*
 * Binds "/v2/ecapi.product.list" to a filtered, sorted, paged product-list request and its paged
 * response.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiProductListApi extends HttpApi
{

    static public String apiURI = "/v2/ecapi.product.list";

    public EcapiProductListRequest		request		= new EcapiProductListRequest();
    public EcapiProductListResponse		response	= new EcapiProductListResponse();


}
