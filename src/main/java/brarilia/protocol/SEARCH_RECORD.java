/*
 * Persists one search entry as a row of the SEARCH_RECORD table through the Model base class, with
 * one column per field.
 */
package brarilia.protocol;

import foundation.activeandroid.Model;
import foundation.activeandroid.annotation.Column;
import foundation.activeandroid.annotation.Table;

@Table(name = "SEARCH_RECORD")
public class SEARCH_RECORD extends Model {
    /**
     * The unique constraint allows at most one row per keyword text.
     */
    @Column(name = "keyword", unique = true)
    public String keyword;

    @Column(name = "isgoods")
    public boolean isgoods;

    @Column(name = "shop_id")
    public String shop_id;

    @Column(name = "time")
    public long time;
}
