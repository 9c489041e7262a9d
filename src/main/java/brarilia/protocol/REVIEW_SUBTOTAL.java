/*
 * Holds review counts in total, bad, medium and good, copied as ints to and from a JSONObject
 * under the same keys.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//内容块
public class REVIEW_SUBTOTAL implements Serializable
{
    public int     total;
    public int     bad;
    public int     medium;
    public int     good;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            // Each count is read on its own with optInt, so a missing key gives 0; the four values
            // are stored as given, e.g. total 10 with bad 2, medium 3, good 4 is kept as is.
            total = jsonObject.optInt("total");
            bad = jsonObject.optInt("bad");
            medium = jsonObject.optInt("medium");
            good = jsonObject.optInt("good");
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        jsonObject.put("total",total);
        jsonObject.put("bad",bad);
        jsonObject.put("medium",medium);
        jsonObject.put("good",good);
        return jsonObject;
    }

}
