/*
 * Decodes one page of articles together with its paging data.
 */
package brarilia.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcapiArticleListResponse implements Serializable {

	public PAGED paged;
	public ArrayList<ARTICLE> articles = new ArrayList<ARTICLE>();

	public void fromJson(JSONObject localObject) throws JSONException {
		if (null == localObject) {
			return;
		}
		// paged is created even when "paged" is absent; in that case its fromJson receives null.
		paged = new PAGED();
		paged.fromJson(localObject.optJSONObject("paged"));
		JSONArray articlesArray = localObject.optJSONArray("articles");
		// A missing "articles" array skips the loop, and the list is not cleared first, so a
		// second call adds duplicates.
		for (int i = 0; articlesArray != null && i < articlesArray.length(); ++i) {
			ARTICLE itemData = new ARTICLE();
			itemData.fromJson(articlesArray.getJSONObject(i));
			articles.add(itemData);
		}
	}

}
