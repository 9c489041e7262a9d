/*
 * Binds the path "/v2/ecapi.product.accessory.list" to one accessory-list request and response
 * pair. apiURI is static and not final, so reassigning it changes it for every instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiProductAccessoryListApi extends HttpApi
{

    static public String apiURI = "/v2/ecapi.product.accessory.list";

    public EcapiProductAccessoryListRequest		request		= new EcapiProductAccessoryListRequest();
    public EcapiProductAccessoryListResponse	response	= new EcapiProductAccessoryListResponse();


}
