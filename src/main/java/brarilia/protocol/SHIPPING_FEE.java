/*
 * Carries two integer amounts, first and step, and maps them to and from JSON under the same key
 * names.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHIPPING_FEE implements Serializable {
    public int first;
    public int step;

    /**
     * A null argument leaves both fields as they were. An absent or non-numeric key sets that
     * field to 0 through optInt.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.first = localJSONObject.optInt("first");
            this.step = localJSONObject.optInt("step");
        }
    }

    /**
     * Both ints are always written, so a value never read from JSON appears as 0.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        localItemObject.put("first", this.first);
        localItemObject.put("step", this.step);
        return localItemObject;
    }
}
