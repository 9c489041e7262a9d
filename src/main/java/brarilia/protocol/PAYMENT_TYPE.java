/*
 * Describes one payment option by name, code and desc, each copied as a string from and to a
 * JSONObject under the same key.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//内容块
public class PAYMENT_TYPE implements Serializable
{
    public String     name;
    public String     code;
    public String     desc;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            // The three keys are read independently of one another, so a reply missing one of them
            // still fills the other two.
            name = Utils.getString(jsonObject,"name");
            code = Utils.getString(jsonObject,"code");
            desc = Utils.getString(jsonObject,"desc");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        // A null field is left out of the result, since org.json removes a key that is put with a
        // null value.
        jsonObject.put("name",name);
        jsonObject.put("code",code);
        jsonObject.put("desc",desc);
        return jsonObject;
    }

}
