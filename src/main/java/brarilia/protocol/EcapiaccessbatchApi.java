/*
 * Pairs the batch-access path with a list of sub-requests and a list of sub-responses.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiaccessbatchApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.access.batch";

	public EcapiaccessbatchRequest request = new EcapiaccessbatchRequest();
	public EcapiaccessbatchResponse response = new EcapiaccessbatchResponse();

}
