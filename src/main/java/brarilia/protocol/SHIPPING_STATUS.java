/*
 * Records one timestamped text entry, datetime and content, both stored as strings and mirrored to
 * and from JSON under identical keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHIPPING_STATUS implements Serializable {
    public String datetime;
    public String content;

    /**
     * Returns without touching either field when given null.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.datetime = Utils.getString(localJSONObject, "datetime");
            this.content = Utils.getString(localJSONObject, "content");
        }
    }

    /**
     * A null datetime or content removes that key from the output rather than storing a JSON null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        localItemObject.put("datetime", this.datetime);
        localItemObject.put("content", this.content);
        return localItemObject;
    }
}
