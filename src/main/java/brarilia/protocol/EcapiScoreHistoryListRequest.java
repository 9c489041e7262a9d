/*
 * Sends page, per_page and status as JSON; all three are ints, so any left unset still go out as
 * 0.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiScoreHistoryListRequest implements Serializable {

	public int page;
	public int per_page;
	public int status;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("page", page);
		localObject.put("per_page", per_page);
		localObject.put("status", status);
		return localObject;
	}

}
