/*
 * Pairs a goods id with a quantity, both kept as strings, and converts them to and from JSON with
 * matching keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHIPPING_PRODUCT implements Serializable {
    public String goods_id;
    public String num;

    /**
     * Nothing changes when the argument is null, so a reused instance keeps its earlier values.
     */
    public void fromJson(JSONObject localJSONObject) throws JSONException {
        if (localJSONObject != null) {
            JSONArray localJSONArray =  new JSONArray();
            this.goods_id = Utils.getString(localJSONObject, "goods_id");
            this.num = Utils.getString(localJSONObject, "num");
        }
    }

    /**
     * Keys whose field is null are left out by put instead of being written as null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject =  new JSONObject();
        JSONArray localJSONArray =  new JSONArray();
        localItemObject.put("goods_id", this.goods_id);
        localItemObject.put("num", this.num);
        return localItemObject;
    }
}
