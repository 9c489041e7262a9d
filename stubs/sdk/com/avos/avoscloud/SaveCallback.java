// Stands in for LeanCloud's SaveCallback (com.avos.avoscloud): told when a background save ends.
package com.avos.avoscloud;

public abstract class SaveCallback {

	public abstract void done(AVException e);
}
