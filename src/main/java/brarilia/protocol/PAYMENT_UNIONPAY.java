/*
 * Wraps the tn string from a payment reply: fromJson reads it and toJson writes it under the same
 * key.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//内容块
public class PAYMENT_UNIONPAY implements Serializable
{
    public String     tn;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        // A null argument is ignored, so a tn set by an earlier call survives a call with no
        // payload.
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            tn = Utils.getString(jsonObject,"tn");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        jsonObject.put("tn",tn);
        return jsonObject;
    }

}
