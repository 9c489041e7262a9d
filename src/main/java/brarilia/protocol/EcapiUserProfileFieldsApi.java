/*
 * Pairs the profile-fields path with an empty request and a response that collects USER_FIELD
 * entries.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiUserProfileFieldsApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.user.profile.fields";

	public EcapiUserProfileFieldsRequest request = new EcapiUserProfileFieldsRequest();
	public EcapiUserProfileFieldsResponse response = new EcapiUserProfileFieldsResponse();

}
