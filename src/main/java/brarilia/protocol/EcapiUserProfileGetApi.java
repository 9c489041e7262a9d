/*
 * Pairs the profile-get path with an empty request and a response holding one USER.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiUserProfileGetApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.user.profile.get";

	public EcapiUserProfileGetRequest request = new EcapiUserProfileGetRequest();
	public EcapiUserProfileGetResponse response = new EcapiUserProfileGetResponse();

}
