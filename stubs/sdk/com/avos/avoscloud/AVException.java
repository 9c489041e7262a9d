// Stands in for LeanCloud's AVException (com.avos.avoscloud): the error a push save reports.
package com.avos.avoscloud;

public class AVException extends Exception {
}
