/*
 * Starts a DELETE on a model's table; the From's execute runs it.
 */
package foundation.activeandroid.query;

import foundation.activeandroid.Model;

public class Delete {

	public From from(Class<? extends Model> table) {
		return new From(table, false);
	}
}
