/*
 * Sends status, page and per_page as JSON ints; any left unset go out as 0.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapicouponlistRequest implements Serializable {

	public int status;
	public int page;
	public int per_page;

	public JSONObject toJson() throws JSONException {
		JSONObject localObject = new JSONObject();
		localObject.put("status", status);
		localObject.put("page", page);
		localObject.put("per_page", per_page);
		return localObject;
	}

}
