/*
 * Binds the invoice content list endpoint path to one request and one response object, both
 * created with each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiInvoiceContentListApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.invoice.content.list";

	public EcapiInvoiceContentListRequest request = new EcapiInvoiceContentListRequest();
	public EcapiInvoiceContentListResponse response = new EcapiInvoiceContentListResponse();
}
