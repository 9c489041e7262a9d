/*
 * Binds the notice list endpoint path to one request and one response object, both created with
 * each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiNoticeListApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.notice.list";

	public EcapiNoticeListRequest request = new EcapiNoticeListRequest();
	public EcapiNoticeListResponse response = new EcapiNoticeListResponse();
}
