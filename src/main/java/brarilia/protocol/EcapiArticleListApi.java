/*
 * Bundles the article list endpoint path with a request object and a response object on an HttpApi
 * subclass.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiArticleListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.article.list";

	public EcapiArticleListRequest request = new EcapiArticleListRequest();
	public EcapiArticleListResponse response = new EcapiArticleListResponse();

}
