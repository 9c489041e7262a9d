/*
 * Binds the invoice status endpoint path to one request and one response object, both created with
 * each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiInvoiceStatusGetApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.invoice.status.get";

	public EcapiInvoiceStatusGetRequest request = new EcapiInvoiceStatusGetRequest();
	public EcapiInvoiceStatusGetResponse response = new EcapiInvoiceStatusGetResponse();
}
