/*
 * Debounces taps: isFastClick returns true for any call within 500 ms of the last accepted call,
 * and only accepted calls move the timestamp.
 */
package module.brarilia.utils;

public class ClickUtil {

    private static long lastClickTime;


    synchronized public static boolean isFastClick() {

        long time = System.currentTimeMillis();

        if (time - lastClickTime < 500) {

            return true;

        }

        lastClickTime = time;

        return false;

    }
}
