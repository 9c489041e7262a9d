/*
 * Binds "/v2/ecapi.product.get" to a single-product request and response pair through a shared
 * static apiURI that can be reassigned.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiProductGetApi extends HttpApi
{

    static public String apiURI = "/v2/ecapi.product.get";

    public EcapiProductGetRequest		request		= new EcapiProductGetRequest();
    public EcapiProductGetResponse		response	= new EcapiProductGetResponse();


}
