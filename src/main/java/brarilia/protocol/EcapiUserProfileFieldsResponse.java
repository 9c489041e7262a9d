/*
 * Parses the reply's signup_field array into USER_FIELD objects appended to signup_field; a null
 * reply or an absent array adds nothing.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiUserProfileFieldsResponse implements Serializable {

	public ArrayList<USER_FIELD> signup_field = new ArrayList<USER_FIELD>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		JSONArray signup_fieldArray = localObject.optJSONArray("signup_field");
		// Fields are appended without clearing, so a second parse into the same object duplicates
		// them.
		for (int i = 0; signup_fieldArray != null && i < signup_fieldArray.length(); ++i) {
			USER_FIELD itemData = new USER_FIELD();
			itemData.fromJson(signup_fieldArray.getJSONObject(i));
			signup_field.add(itemData);
		}
	}

}
