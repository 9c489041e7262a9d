/*
 * Binds the invoice type list endpoint path to one request and one response object, both created
 * with each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiInvoiceTypeListApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.invoice.type.list";

	public EcapiInvoiceTypeListRequest request = new EcapiInvoiceTypeListRequest();
	public EcapiInvoiceTypeListResponse response = new EcapiInvoiceTypeListResponse();
}
