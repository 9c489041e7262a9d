/*
 * Describes a rank by name and description with an integer score range, score_min and score_max,
 * and converts it to and from JSON with identical keys. USER embeds it under rank.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USER_RANK implements Serializable {
    public String name;
    public String desc;
    public int score_min;
    public int score_max;

    /**
     * Null input changes nothing. A missing or non-numeric bound reads as 0, so an empty rank
     * object gives a range of 0 to 0.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.name = Utils.getString(localJSONObject, "name");
            this.desc = Utils.getString(localJSONObject, "desc");
            this.score_min = localJSONObject.optInt("score_min");
            this.score_max = localJSONObject.optInt("score_max");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        localItemObject.put("name", this.name);
        localItemObject.put("desc", this.desc);
        localItemObject.put("score_min", this.score_min);
        localItemObject.put("score_max", this.score_max);
        return localItemObject;
    }
}
