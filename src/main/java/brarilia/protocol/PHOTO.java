/*
 * Describes one image by its integer width and height and two strings, thumb and large, converted
 * to and from a JSONObject with matching keys.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//内容块
public class PHOTO implements Serializable
{
    public int     width;
    public int     height;
    public String     thumb;
    public String     large;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            // optInt yields 0 for a missing or non-numeric size, so a reply without sizes gives
            // width 0 and height 0, and a ratio such as width / height would then divide by zero.
            width = jsonObject.optInt("width");
            height = jsonObject.optInt("height");
            thumb = Utils.getString(jsonObject,"thumb");
            large = Utils.getString(jsonObject,"large");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        // Sizes are always written because ints cannot be null, while a null thumb or large is
        // left out.
        jsonObject.put("width",width);
        jsonObject.put("height",height);
        jsonObject.put("thumb",thumb);
        jsonObject.put("large",large);
        return jsonObject;
    }

}
