/*
 * Holds the list of payment types sent back by the server and converts it to and from JSON.
 * fromJson turns each element of the "payment_types" array into a PAYMENT_TYPE through that type's
 * own fromJson. toJson rebuilds the array by calling toJson on each entry, in list order.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiPaymentTypesListResponse implements Serializable
{

    // Fields

    public ArrayList<PAYMENT_TYPE>		payment_types		= new ArrayList<PAYMENT_TYPE>();

    // Default Constructor
    public EcapiPaymentTypesListResponse()
    {

    }

    // fromJson Routine
    public void fromJson(JSONObject dataJson) throws JSONException
    {

        if ( null != dataJson )
        {

            JSONArray	subItemArray	= new JSONArray();

            JSONObject	subItemObject	= null;
            PAYMENT_TYPE	subItem			= null;

            // optJSONArray yields null when the key is missing or is not an array, and the check
            // below then skips parsing. Parsed items are appended without clearing earlier
            // entries.
            subItemArray	= dataJson.optJSONArray("payment_types");

            if ( null != subItemArray )
            {

                for ( int i=0; i<subItemArray.length(); i++ )
                {

                    subItemObject	= subItemArray.getJSONObject(i);
                    subItem			= new PAYMENT_TYPE();

                    subItem.fromJson(subItemObject);
                    payment_types.add(subItem);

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

        itemJSONArray	= new JSONArray();
        for ( int i=0; i<payment_types.size(); i++ )
        {

            PAYMENT_TYPE		itemData			= payment_types.get(i);
            itemJSONObject		= itemData.toJson();
            itemJSONArray.put(itemJSONObject);
        }
        localItemObject.put("payment_types", itemJSONArray);

        return localItemObject;
    }



}
