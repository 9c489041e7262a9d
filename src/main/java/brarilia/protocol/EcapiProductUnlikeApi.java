/*
 * Binds "/v2/ecapi.product.unlike" to an unlike request naming a product and a response reporting
 * is_liked.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiProductUnlikeApi extends HttpApi
{

    static public String apiURI = "/v2/ecapi.product.unlike";

    public EcapiProductUnlikeRequest		request		= new EcapiProductUnlikeRequest();
    public EcapiProductUnlikeResponse		response	= new EcapiProductUnlikeResponse();


}
