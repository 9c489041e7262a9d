/*
 * Holds one selectable value of a product property: an id, attr_name, a price kept as a string and
 * an is_multiselect flag, read from and written to a JSONObject.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品属性值
public class PRODUCT_ATTRIBUTE implements Serializable
{
    public String id;
    public String attr_name;
    public String          attr_price;
    public boolean             is_multiselect;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            id = Utils.getString(jsonObject,"id");
            attr_name = Utils.getString(jsonObject,"attr_name");
            attr_price = Utils.getString(jsonObject,"attr_price");
            // optBoolean gives false when the key is absent or cannot be read as a boolean, so a
            // missing flag reads as false.
            is_multiselect = jsonObject.optBoolean("is_multiselect");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        jsonObject.put("id",id);
        jsonObject.put("attr_name",attr_name);
        jsonObject.put("attr_price",attr_price);
        // The flag goes out as a JSON boolean, which optBoolean reads back unchanged, so toJson
        // followed by fromJson keeps it.
        jsonObject.put("is_multiselect",is_multiselect);
        return jsonObject;
    }

}
