/*
 * Pairs a promotion name with its promo text, both strings read by fromJson and written by toJson
 * under the same keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品促销
public class PRODUCT_PROMO implements Serializable
{
    public String name;
    public String promo;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        // A null argument leaves name and promo as they were.
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            name = Utils.getString(jsonObject,"name");
            promo = Utils.getString(jsonObject,"promo");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        // A null name or promo is dropped from the output, since org.json removes a key put with a
        // null value.
        jsonObject.put("name",name);
        jsonObject.put("promo",promo);
        return jsonObject;
    }

}
