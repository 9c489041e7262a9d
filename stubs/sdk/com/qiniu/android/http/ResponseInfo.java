// Stands in for the Qiniu SDK's ResponseInfo (com.qiniu.android.http): an upload's outcome, error empty on success.
package com.qiniu.android.http;

public final class ResponseInfo {
	public final String error;

	public ResponseInfo(String error) {
		this.error = error;
	}
}
