/*
 * Base for models that fill their fields from JSON; fromJson reads nothing unless overridden.
 */
package foundation.activeandroid;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataBaseModel extends Model {

	public void fromJson(JSONObject jsonObject) throws JSONException {
	}
}
