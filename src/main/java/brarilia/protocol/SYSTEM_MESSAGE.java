/*
 * Represents one message with a numeric id, title, content, link, a nested PHOTO and a creation
 * time string. Each is converted to and from JSON under the same key name.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SYSTEM_MESSAGE implements Serializable {
    public int id;
    public String title;
    public String content;
    public String link;
    public PHOTO photo;
    public String created_at;

    /**
     * Does nothing for null input, so fields keep any earlier values.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            // optInt gives 0 for a missing or non-numeric id, so 0 alone does not show whether the
            // input carried an id.
            this.id = localJSONObject.optInt("id");
            this.title = Utils.getString(localJSONObject, "title");
            this.content = Utils.getString(localJSONObject, "content");
            this.link = Utils.getString(localJSONObject, "link");
            // photo is replaced by a new PHOTO on every non-null call, even when the photo key is
            // absent.
            PHOTO _photo = new PHOTO();
            _photo.fromJson(localJSONObject.optJSONObject("photo"));
            this.photo = _photo;
            this.created_at = Utils.getString(localJSONObject, "created_at");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        localItemObject.put("id", this.id);
        localItemObject.put("title", this.title);
        localItemObject.put("content", this.content);
        localItemObject.put("link", this.link);
        // A null photo omits the key, and string fields that are null are likewise dropped by put.
        if (this.photo != null) {
            localItemObject.put("photo", this.photo.toJson());
        }
        localItemObject.put("created_at", this.created_at);
        return localItemObject;
    }
}
