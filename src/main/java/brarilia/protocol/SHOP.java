/*
 * Models a shop record with text details, integer counters, two nested PHOTO images and a nested
 * USER keeper, and converts it to and from JSON. fromJson fills scalar fields directly and hands
 * each nested object to that type's own fromJson; toJson does the reverse through each nested
 * toJson. Key names are identical in both directions, so a toJson result can be parsed back by
 * fromJson. Calling fromJson on a non-null object replaces all three nested references with fresh
 * instances.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHOP implements Serializable {
    public String id;
    public String category;
    public String name;
    public PHOTO logo;
    public PHOTO banner;
    public int credit;
    public USER keeper;
    public String tel;
    public String address;
    public String desc;
    public int is_watching;
    public int watcher_count;
    public int product_num;
    public int latest_product_num;
    public int best_sellers_num;
    public String created_at;
    public String updated_at;

    /**
     * Given null, the method returns without changing any field, so earlier values survive.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.id = Utils.getString(localJSONObject, "id");
            this.category = Utils.getString(localJSONObject, "category");
            this.name = Utils.getString(localJSONObject, "name");
            // When logo is missing or not an object, optJSONObject returns null and the fresh
            // PHOTO keeps its defaults, so logo is never null after this call. Banner and keeper
            // follow the same pattern.
            PHOTO _logo = new PHOTO();
            _logo.fromJson(localJSONObject.optJSONObject("logo"));
            this.logo = _logo;
            PHOTO _banner = new PHOTO();
            _banner.fromJson(localJSONObject.optJSONObject("banner"));
            this.banner = _banner;
            // optInt maps a missing or non-numeric credit to 0, and the counters below behave the
            // same way.
            this.credit = localJSONObject.optInt("credit");
            USER _keeper = new USER();
            _keeper.fromJson(localJSONObject.optJSONObject("keeper"));
            this.keeper = _keeper;
            this.tel = Utils.getString(localJSONObject, "tel");
            this.address = Utils.getString(localJSONObject, "address");
            this.desc = Utils.getString(localJSONObject, "desc");
            // is_watching is an int rather than a boolean, so it is read and written as a number.
            // A JSON true or false here does not convert and ends as 0.
            this.is_watching = localJSONObject.optInt("is_watching");
            this.watcher_count = localJSONObject.optInt("watcher_count");
            this.product_num = localJSONObject.optInt("product_num");
            this.latest_product_num = localJSONObject.optInt("latest_product_num");
            this.best_sellers_num = localJSONObject.optInt("best_sellers_num");
            this.created_at = Utils.getString(localJSONObject, "created_at");
            this.updated_at = Utils.getString(localJSONObject, "updated_at");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        localItemObject.put("id", this.id);
        localItemObject.put("category", this.category);
        localItemObject.put("name", this.name);
        // Nested objects are written only when non-null, so a null logo, banner or keeper leaves
        // its key out. This matches how put drops null string fields.
        if (this.logo != null) {
            localItemObject.put("logo", this.logo.toJson());
        }
        if (this.banner != null) {
            localItemObject.put("banner", this.banner.toJson());
        }
        localItemObject.put("credit", this.credit);
        if (this.keeper != null) {
            localItemObject.put("keeper", this.keeper.toJson());
        }
        localItemObject.put("tel", this.tel);
        localItemObject.put("address", this.address);
        localItemObject.put("desc", this.desc);
        localItemObject.put("is_watching", this.is_watching);
        localItemObject.put("watcher_count", this.watcher_count);
        localItemObject.put("product_num", this.product_num);
        localItemObject.put("latest_product_num", this.latest_product_num);
        localItemObject.put("best_sellers_num", this.best_sellers_num);
        localItemObject.put("created_at", this.created_at);
        localItemObject.put("updated_at", this.updated_at);
        return localItemObject;
    }
}
