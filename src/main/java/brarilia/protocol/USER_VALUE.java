/*
 * Pairs a numeric id with a string value and converts both to and from JSON under the keys id and
 * value.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USER_VALUE implements Serializable {
    public int id;
    public String value;

    /**
     * Leaves both fields unchanged for null input, and a missing id becomes 0.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.id = localJSONObject.optInt("id");
            this.value = Utils.getString(localJSONObject, "value");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        // id is always written, but a null value is left out of the output by put.
        localItemObject.put("id", this.id);
        localItemObject.put("value", this.value);
        return localItemObject;
    }
}
