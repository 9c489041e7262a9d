// Stands in for the Qiniu SDK's UploadOptions (com.qiniu.android.storage); used as a type only.
package com.qiniu.android.storage;

public class UploadOptions {
}
