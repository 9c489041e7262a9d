/*
 * Binds "/v2/ecapi.product.purchase" to a purchase request describing one order line and a
 * response carrying an ORDER.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiProductPurchaseApi extends HttpApi
{

    static public String apiURI = "/v2/ecapi.product.purchase";

    public EcapiProductPurchaseRequest		request		= new EcapiProductPurchaseRequest();
    public EcapiProductPurchaseResponse		response	= new EcapiProductPurchaseResponse();


}
