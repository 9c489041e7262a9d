/*
 * Holds the four paging counters of a list reply and copies them to and from a JSONObject under
 * the keys total, page, count and more, so toJson gives back the keys fromJson reads.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//内容块
public class PAGED implements Serializable
{
    public int     total;
    public int     page;
    public int     count;
    public int     more;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {
        // A null argument returns at once and leaves the previous counter values in place.
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            // optInt turns a missing or non-numeric key into 0, so a reply without paging data
            // reads as total 0, page 0, count 0, more 0.
            total = jsonObject.optInt("total");
            page = jsonObject.optInt("page");
            count = jsonObject.optInt("count");
            more = jsonObject.optInt("more");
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
        jsonObject.put("page",page);
        jsonObject.put("count",count);
        jsonObject.put("more",more);
        return jsonObject;
    }

}
