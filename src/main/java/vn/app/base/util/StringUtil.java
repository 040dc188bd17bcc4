/*
 * Small text helpers that treat null as empty; checkStringValid still counts whitespace-only text
 * as valid.
 */
package vn.app.base.util;

import android.widget.TextView;

public class StringUtil {

    /**
     * null shows as empty.
     */
    public static void displayText(String text, TextView textView) {
        textView.setText(text == null ? "" : text);
    }

    public static boolean checkStringValid(String text) {
        return text != null && !text.isEmpty();
    }
}
