/*
 * Pairs the search-keyword-list path with an empty request and a response that collects KEYWORD
 * entries.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiSearchKeywordListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.search.keyword.list";

	public EcapiSearchKeywordListRequest request = new EcapiSearchKeywordListRequest();
	public EcapiSearchKeywordListResponse response = new EcapiSearchKeywordListResponse();

}
