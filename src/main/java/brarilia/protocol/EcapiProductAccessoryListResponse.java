/*
 * Holds one page of accessory products plus its paging data, converted to and from JSON. fromJson
 * builds a PAGED from the "paged" object and a PRODUCT for each element of "products", handing
 * every element to its type's fromJson. toJson does the reverse: it writes "paged" only when that
 * field is set, and it always writes "products".
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiProductAccessoryListResponse implements Serializable
{

    // Fields

    public PAGED					paged			= null;
    public ArrayList<PRODUCT>	products			= new ArrayList<PRODUCT>();

    // Default Constructor
    public EcapiProductAccessoryListResponse()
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

            // Whenever dataJson is non-null, paged is replaced by a fresh PAGED. This happens even
            // when the "paged" key is absent, in which case optJSONObject hands null to
            // PAGED.fromJson.
            subItem1		= new PAGED();
            subItem1.fromJson( dataJson.optJSONObject("paged") );
            paged		= subItem1;

            subItemArray	= dataJson.optJSONArray("products");

            if ( null != subItemArray )
            {

                for ( int j=0; j<subItemArray.length(); j++ )
                {

                    // getJSONObject throws JSONException if an element is not an object. products
                    // then still holds the items added before that element.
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
