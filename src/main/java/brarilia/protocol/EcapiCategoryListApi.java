/*
 * Pairs the static apiURI path with a category list request and response, both created in the
 * constructor so neither field starts null.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiCategoryListApi extends HttpApi{

	public static String apiURI = "/v2/ecapi.category.list";
	
	public EcapiCategoryListRequest request;
	public EcapiCategoryListResponse response;

	public EcapiCategoryListApi() {

		request = new EcapiCategoryListRequest();
		response = new EcapiCategoryListResponse();

	}

}
