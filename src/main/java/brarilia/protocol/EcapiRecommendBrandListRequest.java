/*
 * Carries page and per_page for listing recommended brands, mapped to and from JSON under the same
 * keys.
 */
package brarilia.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiRecommendBrandListRequest implements Serializable
{

    // Fields

    public int		page		= 0;
    public int		per_page	= 0;

    // Default Constructor
    public EcapiRecommendBrandListRequest()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            // optInt also accepts numeric strings, so "page":"3" reads as 3, while a missing key
            // gives 0.
            page		= dataJson.optInt("page");
            per_page	= dataJson.optInt("per_page");

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        // Both ints are always written, even at their 0 defaults, so a fresh request serializes
        // with page and per_page both 0.
        localItemObject.put("page", page);
        localItemObject.put("per_page", per_page);

        return localItemObject;
    }



}
