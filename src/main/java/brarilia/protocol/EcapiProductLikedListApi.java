/*
 * Binds "/v2/ecapi.product.liked.list" to a paged liked-products request and a response holding
 * paging data and products.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiProductLikedListApi extends HttpApi
{

    static public String apiURI = "/v2/ecapi.product.liked.list";

    public EcapiProductLikedListRequest		request		= new EcapiProductLikedListRequest();
    public EcapiProductLikedListResponse	response	= new EcapiProductLikedListResponse();


}
