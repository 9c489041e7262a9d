/*
 * Binds "/v2/ecapi.recommend.brand.list" to a paged recommended-brands request and a response
 * holding paging data and BRAND entries.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiRecommendBrandListApi extends HttpApi
{

    static public String apiURI = "/v2/ecapi.recommend.brand.list";

    public EcapiRecommendBrandListRequest		request		= new EcapiRecommendBrandListRequest();
    public EcapiRecommendBrandListResponse		response	= new EcapiRecommendBrandListResponse();


}
