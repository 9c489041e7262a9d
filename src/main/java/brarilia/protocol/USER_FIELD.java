/*
 * Describes one named field with a numeric id, a string value and hidden and required flags,
 * mapping all five to and from JSON under the same keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USER_FIELD implements Serializable {
    public int id;
    public String name;
    public String value;

    public boolean is_hidden;
    public boolean is_required;

    /**
     * Null input leaves every field unchanged. Absent keys give 0 for id and false for both flags.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.id = localJSONObject.optInt("id");
            this.name = Utils.getString(localJSONObject, "name");
            this.value = Utils.getString(localJSONObject, "value");
            this.is_hidden = localJSONObject.optBoolean("is_hidden");
            this.is_required = localJSONObject.optBoolean("is_required");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        // The primitive id and flags are always written, while a null name or value is dropped
        // from the output by put.
        localItemObject.put("id", this.id);
        localItemObject.put("name", this.name);
        localItemObject.put("value", this.value);
        localItemObject.put("is_hidden", this.is_hidden);
        localItemObject.put("is_required", this.is_required);
        return localItemObject;
    }
}
