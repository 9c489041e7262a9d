/*
 * Holds one page of recommended brands with its paging data, converted to and from JSON. fromJson
 * fills paged from the "paged" object and appends one BRAND per "brands" element, each built by
 * its own fromJson. toJson writes "paged" only when it is set and always writes a "brands" array
 * in list order.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiRecommendBrandListResponse implements Serializable
{

    // Fields

    public PAGED					paged			= null;
    public ArrayList<BRAND>		brands			= new ArrayList<BRAND>();

    // Default Constructor
    public EcapiRecommendBrandListResponse()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            JSONObject	subItemObject	= null;
            PAGED			subItem1		= null;
            BRAND			subItem2		= null;

            // paged is replaced by a new PAGED for any non-null input, including input with no
            // "paged" key, in which case PAGED.fromJson gets null.
            subItem1		= new PAGED();
            subItem1.fromJson( dataJson.optJSONObject("paged") );
            paged		= subItem1;

            subItemArray	= dataJson.optJSONArray("brands");

            if ( null != subItemArray )
            {

                for ( int j=0; j<subItemArray.length(); j++ )
                {

                    // A non-object element makes getJSONObject throw JSONException, leaving brands
                    // with the entries parsed before it. Existing entries are never cleared first.
                    subItemObject	= subItemArray.getJSONObject(j);
                    subItem2			= new BRAND();

                    subItem2.fromJson(subItemObject);
                    brands.add(subItem2);

                }

            }

        }

    }

    // toJson Routine
    public JSONObject toJson() throws JSONException
    {

        JSONObject	localItemObject		= new JSONObject();

        JSONArray	subItemArray		= new JSONArray();

        JSONArray	itemJSONArray		= null;
        JSONObject	itemJSONObject		= null;

        if ( null != paged )
        {

            localItemObject.put("paged", paged.toJson() );

        }

        itemJSONArray	= new JSONArray();
        for ( int i=0; i<brands.size(); i++ )
        {

            BRAND		itemData			= brands.get(i);
            itemJSONObject		= itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        localItemObject.put("brands", itemJSONArray);

        return localItemObject;
    }



}
