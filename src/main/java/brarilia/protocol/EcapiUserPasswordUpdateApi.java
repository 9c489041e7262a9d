/*
 * Pairs the password-update path with an old-and-new password request and a response that reads
 * nothing.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiUserPasswordUpdateApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.user.password.update";

	public EcapiUserPasswordUpdateRequest request = new EcapiUserPasswordUpdateRequest();
	public EcapiUserPasswordUpdateResponse response = new EcapiUserPasswordUpdateResponse();

}
