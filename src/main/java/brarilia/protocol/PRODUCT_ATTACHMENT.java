/*
 * Holds one add-on item with an id, a name, an int price and created_at and updated_at strings,
 * copied to and from a JSONObject under matching keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品附加项
public class PRODUCT_ATTACHMENT implements Serializable
{
    public String id;
    public String name;
    public int price;
    public String created_at;
    public String updated_at;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            id = Utils.getString(jsonObject,"id");
            name = Utils.getString(jsonObject,"name");
            // price is an int here, unlike the string prices in PRODUCT; optInt gives 0 for a
            // missing or non-numeric value, and a fractional value such as 9.5 is truncated to 9.
            price = jsonObject.optInt("price");
            created_at = Utils.getString(jsonObject,"created_at");
            updated_at = Utils.getString(jsonObject,"updated_at");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        // Null string fields are omitted from the result, while price is always written.
        jsonObject.put("id",id);
        jsonObject.put("name",name);
        jsonObject.put("price",price);
        jsonObject.put("created_at",created_at);
        jsonObject.put("updated_at",updated_at);
        return jsonObject;
    }

}
