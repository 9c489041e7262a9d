/*
 * Fills score and rule from a reply object; a null reply returns early, and missing keys fall back
 * to defaults instead of throwing.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EcapiScoreGetResponse implements Serializable {

	public int score;
	public String rule;

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		score = localObject.optInt("score");
		rule = localObject.optString("rule");
	}

}
