/*
 * Holds one product tag with id, name, created_at and updated_at strings, read key by key in
 * fromJson and written back under the same keys by toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品PRODUCT_TAG标签
public class PRODUCT_TAG implements Serializable
{
    public String id;
    public String name;
    public String created_at;
    public String updated_at;

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {

        // A null argument returns without touching any field, which leaves earlier values in
        // place.
        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            id = Utils.getString(jsonObject,"id");
            name = Utils.getString(jsonObject,"name");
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
        // Because org.json drops a key put with null, a tag with only id and name set serialises
        // to just those two keys.
        jsonObject.put("id",id);
        jsonObject.put("name",name);
        jsonObject.put("created_at",created_at);
        jsonObject.put("updated_at",updated_at);
        return jsonObject;
    }

}
