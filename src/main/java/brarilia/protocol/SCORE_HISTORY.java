/*
 * Holds one score change entry and copies it to and from a JSON object. Both directions use the
 * same five keys, so toJson output can be fed back into fromJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SCORE_HISTORY implements Serializable {
    public String id;
    public String reason;
    public String change;
    public String created_at;
    public int status;

    /**
     * Reads each key into its field. When the argument is null, every field keeps its previous
     * value instead of being reset.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.id = Utils.getString(localJSONObject, "id");
            this.reason = Utils.getString(localJSONObject, "reason");
            this.change = Utils.getString(localJSONObject, "change");
            this.created_at = Utils.getString(localJSONObject, "created_at");
            // optInt yields 0 when status is absent or not numeric, so a missing status cannot be
            // told apart from a real 0.
            this.status = localJSONObject.optInt("status");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        // A null string field is dropped by put rather than written as a JSON null, so that key is
        // missing from the output.
        localItemObject.put("id", this.id);
        localItemObject.put("reason", this.reason);
        localItemObject.put("change", this.change);
        localItemObject.put("created_at", this.created_at);
        localItemObject.put("status", this.status);
        return localItemObject;
    }
}
