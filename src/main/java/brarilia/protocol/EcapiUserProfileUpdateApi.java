package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

/**
 * Saves the user's answers to the profile fields; the answer is the updated user.
 */
public class EcapiUserProfileUpdateApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.user.profile.update";

	public EcapiUserProfileUpdateRequest request = new EcapiUserProfileUpdateRequest();
	/**
	 * Reuses the profile-read response class, so the answer is parsed from its user key.
	 */
	public EcapiUserProfileGetResponse response = new EcapiUserProfileGetResponse();

}
