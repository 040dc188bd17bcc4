/*
 * View helpers for visibility, inflation and screen size in pixels.
 */
package vn.app.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UiUtil {

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void showViewClickable(View view) {
        view.setVisibility(View.VISIBLE);
        view.setClickable(true);
    }

    /**
     * GONE when gone is true, INVISIBLE otherwise.
     */
    public static void hideView(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.INVISIBLE);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent rather than the inflated view.
     */
    public static View inflate(ViewGroup parent, int layoutId, boolean attachToParent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToParent);
    }

    public static int getScreenWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density. At density 3.0, 16 dp gives 48 px. At density 1.5, 5 dp
        // gives 7.5, which Math.round takes to 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
