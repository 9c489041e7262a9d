/*
 * Models a user account with identity and contact strings, a numeric gender, three flags, a nested
 * USER_RANK and a nested PHOTO avatar, and converts them to and from JSON. The nested objects are
 * read and written through their own fromJson and toJson, so their JSON shape is set by USER_RANK
 * and PHOTO. Keys match in both directions, and SHOP reuses this class for its keeper.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USER implements Serializable {
    public String id;
    /**
     * age is kept as a string, not a number, and passed through unchanged in both directions.
     */
    public String age;
    public USER_RANK rank;
    public int gender;

    public String username;
    public String nickname;
    public String email;
    public String mobile;
    public PHOTO avatar;
    public boolean mobile_binded;
    public String joined_at;
    public boolean is_auth;
    public boolean is_completed;

    /**
     * Returns without change when given null, so a reused instance keeps its previous values.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.id = Utils.getString(localJSONObject, "id");
            this.age = Utils.getString(localJSONObject, "age");
            // A USER_RANK is always created. If rank is missing or not an object, its fromJson
            // receives null and leaves score_min and score_max at 0.
            USER_RANK _rank = new USER_RANK();
            _rank.fromJson(localJSONObject.optJSONObject("rank"));
            this.rank = _rank;
            // A missing or non-numeric gender becomes 0 through optInt.
            this.gender = localJSONObject.optInt("gender");
            this.username = Utils.getString(localJSONObject, "username");
            this.nickname = Utils.getString(localJSONObject, "nickname");
            this.email = Utils.getString(localJSONObject, "email");
            this.mobile = Utils.getString(localJSONObject, "mobile");
            // avatar follows the same rule as rank: it is always a fresh PHOTO, filled only when
            // the key holds an object.
            PHOTO _avatar = new PHOTO();
            _avatar.fromJson(localJSONObject.optJSONObject("avatar"));
            this.avatar = _avatar;
            // Each of the three boolean flags reads as false when its key is missing or not a
            // boolean.
            this.mobile_binded = localJSONObject.optBoolean("mobile_binded");
            this.joined_at = Utils.getString(localJSONObject, "joined_at");
            this.is_auth = localJSONObject.optBoolean("is_auth");
            this.is_completed = localJSONObject.optBoolean("is_completed");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        localItemObject.put("id", this.id);
        localItemObject.put("age", this.age);
        // rank and avatar are written only when non-null, which they always are after a fromJson
        // call on non-null input.
        if (this.rank != null) {
            localItemObject.put("rank", this.rank.toJson());
        }
        localItemObject.put("gender", this.gender);

        localItemObject.put("username", this.username);
        localItemObject.put("nickname", this.nickname);
        localItemObject.put("email", this.email);
        localItemObject.put("mobile", this.mobile);
        if (this.avatar != null) {
            localItemObject.put("avatar", this.avatar.toJson());
        }
        localItemObject.put("mobile_binded", this.mobile_binded);
        localItemObject.put("joined_at", this.joined_at);
        localItemObject.put("is_auth", this.is_auth);
        localItemObject.put("is_completed", this.is_completed);
        return localItemObject;
    }
}
