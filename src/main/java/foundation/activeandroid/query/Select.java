/*
 * Starts a SELECT on a model's table; the From's execute reads the rows.
 */
package foundation.activeandroid.query;

import foundation.activeandroid.Model;

public class Select {

	public From from(Class<? extends Model> table) {
		return new From(table, true);
	}
}
