/*
 * Pairs the score-get path with a request and a response object that each instance creates and
 * owns.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiScoreGetApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.score.get";

	public EcapiScoreGetRequest request = new EcapiScoreGetRequest();
	public EcapiScoreGetResponse response = new EcapiScoreGetResponse();

}
