/*
 * Holds a title, a type and a Bitmap, with no JSON mapping.
 */
package brarilia.protocol;

import android.graphics.Bitmap;

public class USER_INFORMATION {
    public String title;
    public String type;
    public Bitmap image;
}
