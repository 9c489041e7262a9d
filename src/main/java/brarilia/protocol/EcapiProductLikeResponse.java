/*
 * Holds the is_liked flag returned after a like call and maps it to and from a JSON object with
 * that single key.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductLikeResponse implements Serializable
{

    // Fields

    public boolean		is_liked		= false;

    // Default Constructor
    public EcapiProductLikeResponse()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            // optBoolean gives false when the key is missing or its value cannot be read as a
            // boolean, so such a reply reads the same as not liked.
            is_liked	= dataJson.optBoolean("is_liked");

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        localItemObject.put("is_liked", is_liked);

        return localItemObject;
    }



}
