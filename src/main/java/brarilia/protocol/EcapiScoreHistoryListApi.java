/*
 * Pairs the score-history-list path with a paged, filtered request and a response that gathers
 * history entries.
 */
package brarilia.protocol;

import foundation.network.wrapper.HttpApi;

public class EcapiScoreHistoryListApi extends HttpApi {

	public static String apiURI = "/v2/ecapi.score.history.list";

	public EcapiScoreHistoryListRequest request = new EcapiScoreHistoryListRequest();
	public EcapiScoreHistoryListResponse response = new EcapiScoreHistoryListResponse();

}
