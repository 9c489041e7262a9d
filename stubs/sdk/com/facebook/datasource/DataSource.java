// Stands in for Fresco's DataSource (com.facebook.fresco:fbcore); used here as a type only.
package com.facebook.datasource;

public interface DataSource {
}
