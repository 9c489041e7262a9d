/*
 * Binds "/v2/ecapi.product.like" to a like request naming a product and a response reporting
 * is_liked.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiProductLikeApi extends HttpApi
{

    static public String apiURI = "/v2/ecapi.product.like";

    public EcapiProductLikeRequest		request		= new EcapiProductLikeRequest();
    public EcapiProductLikeResponse		response	= new EcapiProductLikeResponse();


}
