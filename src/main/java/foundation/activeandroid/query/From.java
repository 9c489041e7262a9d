/*
 * Builds the tail of one SELECT or DELETE on a model's table and hands it to Model.query. where
 * and orderBy append in call order, so where must come first for valid SQL.
 */
package foundation.activeandroid.query;

import foundation.activeandroid.Model;

import java.util.List;

public class From {
	private Class<? extends Model> mTable;
	private boolean mSelect;
	private String mTail = "";
	private Object[] mArgs = new Object[0];

	From(Class<? extends Model> table, boolean select) {
		mTable = table;
		mSelect = select;
	}

	public From where(String clause, Object... args) {
		mTail += " WHERE " + clause;
		// Args replace any earlier ones; they bind in order to this clause's ? marks.
		mArgs = args;
		return this;
	}

	public From orderBy(String orderBy) {
		mTail += " ORDER BY " + orderBy;
		return this;
	}

	/**
	 * The matching rows for a Select; null for a Delete.
	 */
	public <T extends Model> List<T> execute() {
		return Model.query(mTable, mSelect, mTail, mArgs);
	}

	/**
	 * The first matching row, or null.
	 */
	public <T extends Model> T executeSingle() {
		List<T> list = execute();
		return list.isEmpty() ? null : list.get(0);
	}
}
