/*
 * Holds one page of liked products and the paging data for it, converted to and from JSON.
 * fromJson creates a PAGED from the "paged" object and one PRODUCT per element of "products", each
 * filled by its own fromJson. toJson writes "paged" only when that field is non-null and always
 * writes the "products" array, in list order.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductLikedListResponse implements Serializable
{

    // Fields

    public PAGED					paged			= null;
    public ArrayList<PRODUCT>	products			= new ArrayList<PRODUCT>();

    // Default Constructor
    public EcapiProductLikedListResponse()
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
            PRODUCT		subItem2		= null;

            // Whenever the input is non-null, paged gets a new PAGED. If "paged" is absent,
            // PAGED.fromJson receives null from optJSONObject.
            subItem1		= new PAGED();
            subItem1.fromJson( dataJson.optJSONObject("paged") );
            paged		= subItem1;

            subItemArray	= dataJson.optJSONArray("products");

            if ( null != subItemArray )
            {

                for ( int j=0; j<subItemArray.length(); j++ )
                {

                    // A non-object element makes getJSONObject throw JSONException. Products
                    // parsed before it stay in the list, which is also never cleared between
                    // calls.
                    subItemObject	= subItemArray.getJSONObject(j);
                    subItem2			= new PRODUCT();

                    subItem2.fromJson(subItemObject);
                    products.add(subItem2);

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

        // products is always written, as [] when empty, while paged is left out when it is null,
        // so only the products key is guaranteed to appear.
        itemJSONArray	= new JSONArray();
        for ( int i=0; i<products.size(); i++ )
        {

            PRODUCT		itemData			= products.get(i);
            itemJSONObject		= itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        localItemObject.put("products", itemJSONArray);

        return localItemObject;
    }



}
