// Stands in for the QQ open SDK's UiError (com.tencent.tauth); used as a type only.
package com.tencent.tauth;

public class UiError {
}
