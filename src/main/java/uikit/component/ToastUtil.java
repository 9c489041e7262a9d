/*
 * Keeps at most one toast on screen: the last ToastView is held in a static field and cancelled
 * before a new one is shown, centered, on the application context.
 */
package uikit.component;

import android.content.Context;
import android.view.Gravity;

public class ToastUtil
{
    private static ToastView toast;

    public static void toastShow(final Context context, final String text)
    {

        if (toast != null) {
            toast.cancel();
        }
        // A null text only cancels the previous toast, which stays in the field.
        if (text != null) {
            toast = new ToastView(context.getApplicationContext(), text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void toastShow(Context context, final int res) {
        if (toast != null) {
            toast.cancel();
        }
        toast = new ToastView(context.getApplicationContext(), res);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    public static void cancel() {
        if(toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
