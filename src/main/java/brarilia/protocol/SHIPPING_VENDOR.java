/*
 * Describes a shipping option with text fields, a nested SHIPPING_FEE under price and an
 * is_additional flag, and converts it to and from JSON. The price object is handed to
 * SHIPPING_FEE.fromJson when reading and to SHIPPING_FEE.toJson when writing, so its nested shape
 * is defined there.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHIPPING_VENDOR implements Serializable {
    public String id;
    public String code;
    public String name;
    public String desc;
    public SHIPPING_FEE price;
    public String fee;
    public boolean is_additional;

    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.id = Utils.getString(localJSONObject, "id");
            this.code = Utils.getString(localJSONObject, "code");
            this.name = Utils.getString(localJSONObject, "name");
            this.desc = Utils.getString(localJSONObject, "desc");
            // A new SHIPPING_FEE is built even when price is absent. In that case optJSONObject
            // gives null, its fromJson does nothing, and price ends up holding an instance with
            // first and step at 0.
            SHIPPING_FEE _price = new SHIPPING_FEE();
            _price.fromJson(localJSONObject.optJSONObject("price"));
            this.price = _price;
            this.fee = Utils.getString(localJSONObject, "fee");
            // optBoolean yields false when the key is missing or not a boolean.
            this.is_additional = localJSONObject.optBoolean("is_additional");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        localItemObject.put("id", this.id);
        localItemObject.put("code", this.code);
        localItemObject.put("name", this.name);
        localItemObject.put("desc", this.desc);
        // This check only matters for objects built by hand or never filled from JSON, since
        // fromJson on non-null input always assigns price.
        if (this.price != null) {
            localItemObject.put("price", this.price.toJson());
        }
        localItemObject.put("fee", this.fee);
        localItemObject.put("is_additional", this.is_additional);
        return localItemObject;
    }
}
