/*
 * Carries a single order_string from a payment reply, read with Utils.getString in fromJson and
 * written back under the same key by toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//内容块
public class PAYMENT_ALIPAY implements Serializable
{
    public String     order_string;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            order_string = Utils.getString(jsonObject,"order_string");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        // org.json removes a key that is put with a null value, so an order_string never set
        // yields an empty object rather than a null entry.
        jsonObject.put("order_string",order_string);
        return jsonObject;
    }

}
