/*
 * Models one product property with an id, a name, an is_multiselect flag and a list of
 * PRODUCT_ATTRIBUTE values. fromJson reads the scalars and then parses attrs element by element
 * through PRODUCT_ATTRIBUTE.fromJson; toJson writes the scalars and rebuilds attrs as a fresh
 * array from each attribute's toJson.
 */
package brarilia.protocol;

import foundation.helper.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品属性
public class PRODUCT_PROPERTY implements Serializable
{
    public String id;
    public boolean is_multiselect;
    public String name;
    /**
     * Starts empty and is only appended to, so repeated fromJson calls on one instance accumulate
     * attributes.
     */
    public ArrayList<PRODUCT_ATTRIBUTE> attrs= new ArrayList<PRODUCT_ATTRIBUTE>();

    public void fromJson(JSONObject jsonObject)
            throws JSONException
    {

        if(jsonObject != null)
        {
            JSONArray itemJSONArray;
            itemJSONArray = new JSONArray();
            JSONObject itemJSONObject;
            id = Utils.getString(jsonObject,"id");
            is_multiselect = jsonObject.optBoolean("is_multiselect");
            name = Utils.getString(jsonObject,"name");
            // When attrs is absent or not an array, optJSONArray returns null and the list is left
            // alone; an element that is not an object makes getJSONObject throw after the earlier
            // attributes were already added.
            itemJSONArray = jsonObject.optJSONArray("attrs");
            if(itemJSONArray != null)
            {
                for(int i = 0; i != itemJSONArray.length(); ++i)
                {
                    itemJSONObject = itemJSONArray.getJSONObject(i);
                    PRODUCT_ATTRIBUTE itemData = new PRODUCT_ATTRIBUTE();

                    itemData.fromJson(itemJSONObject);
                    attrs.add(itemData);
                }
            }
        }
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        JSONArray itemJSONArray;
        itemJSONArray = new JSONArray();
        JSONObject itemJSONObject;
        jsonObject.put("id",id);
        jsonObject.put("is_multiselect",is_multiselect);
        jsonObject.put("name",name);
        // An empty attrs list is written as [], so the key is always present in the output.
        itemJSONArray = new JSONArray();
        for(int i = 0; i != attrs.size(); ++i)
        {
            PRODUCT_ATTRIBUTE itemData = attrs.get(i);
            itemJSONObject = itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        jsonObject.put("attrs",itemJSONArray);
        return jsonObject;
    }

}
