/*
 * Holds one stock row: an id, a goods_attr string, its price as a string and an int stock_number,
 * converted to and from a JSONObject with matching keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品库存
public class PRODUCT_STOCK implements Serializable
{
    public String id;
    public String goods_attr;
    public String goods_attr_price;
    public int          stock_number;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            id = Utils.getString(jsonObject,"id");
            goods_attr = Utils.getString(jsonObject,"goods_attr");
            goods_attr_price = Utils.getString(jsonObject,"goods_attr_price");
            // optInt turns a missing or non-numeric stock_number into 0, so an absent count and a
            // count of zero look the same.
            stock_number = jsonObject.optInt("stock_number");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        // Null strings are omitted from the output; stock_number is always written.
        jsonObject.put("id",id);
        jsonObject.put("goods_attr",goods_attr);
        jsonObject.put("goods_attr_price",goods_attr_price);
        jsonObject.put("stock_number",stock_number);
        return jsonObject;
    }

}
