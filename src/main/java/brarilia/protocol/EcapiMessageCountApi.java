/*
 * Binds the message count endpoint path to one request and one response object, both created with
 * each instance.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiMessageCountApi extends HttpApi{
	public static String apiURI = "/v2/ecapi.message.count";

	public EcapiMessageCountRequest request = new EcapiMessageCountRequest();
	public EcapiMessageCountResponse response = new EcapiMessageCountResponse();
}
