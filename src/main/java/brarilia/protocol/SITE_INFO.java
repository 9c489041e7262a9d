/*
 * Holds site-level settings and maps them to and from JSON with the same keys. The fields are
 * descriptive text, a nested PHOTO logo, an opening flag, a phone number and three URL strings.
 * The logo is delegated to PHOTO.fromJson and PHOTO.toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SITE_INFO implements Serializable {
    public String name;
    public String desc;
    public PHOTO logo;
    public boolean opening;
    public String telephone;
    public String share_url;
    public String terms_url;
    public String about_url;

    /**
     * A null argument returns immediately and leaves all eight fields unchanged.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.name = Utils.getString(localJSONObject, "name");
            this.desc = Utils.getString(localJSONObject, "desc");
            // logo always receives a new PHOTO here, left at its defaults when the logo key is
            // missing or not an object.
            PHOTO _logo = new PHOTO();
            _logo.fromJson(localJSONObject.optJSONObject("logo"));
            this.logo = _logo;
            // A missing or non-boolean opening reads as false.
            this.opening = localJSONObject.optBoolean("opening");
            this.telephone = Utils.getString(localJSONObject, "telephone");
            this.share_url = Utils.getString(localJSONObject, "share_url");
            this.terms_url = Utils.getString(localJSONObject, "terms_url");
            this.about_url = Utils.getString(localJSONObject, "about_url");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        localItemObject.put("name", this.name);
        localItemObject.put("desc", this.desc);
        // Only a hand-built or never-parsed instance can reach here with a null logo, and in that
        // case the key is omitted.
        if (this.logo != null) {
            localItemObject.put("logo", this.logo.toJson());
        }
        localItemObject.put("opening", this.opening);
        localItemObject.put("telephone", this.telephone);
        localItemObject.put("share_url", this.share_url);
        localItemObject.put("terms_url", this.terms_url);
        localItemObject.put("about_url", this.about_url);
        return localItemObject;
    }
}
