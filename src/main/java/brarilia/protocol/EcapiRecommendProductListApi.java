/*
 * Binds "/v2/ecapi.recommend.product.list" to a recommended-products request filtered by brand,
 * category, shop or product, and to its response.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiRecommendProductListApi extends HttpApi
{

    static public String apiURI = "/v2/ecapi.recommend.product.list";

    public EcapiRecommendProductListRequest		request		= new EcapiRecommendProductListRequest();
    public EcapiRecommendProductListResponse	response	= new EcapiRecommendProductListResponse();


}
