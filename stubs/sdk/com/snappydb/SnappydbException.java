// Stands in for SnappyDB's exception (com.snappydb:snappydb-lib).
package com.snappydb;

public class SnappydbException extends Exception {

	public SnappydbException(String message) {
		super(message);
	}
}
