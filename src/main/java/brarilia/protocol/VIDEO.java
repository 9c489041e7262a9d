/*
 * Holds two video address strings, url and url_hd, and copies them to and from JSON under the same
 * names.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VIDEO implements Serializable {
    public String url;
    public String url_hd;

    /**
     * A null argument returns without touching either field.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.url = Utils.getString(localJSONObject, "url");
            this.url_hd = Utils.getString(localJSONObject, "url_hd");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        // Either key is omitted from the output when its field is null, since put removes a key
        // given a null value.
        localItemObject.put("url", this.url);
        localItemObject.put("url_hd", this.url_hd);
        return localItemObject;
    }
}
