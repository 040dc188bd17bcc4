/*
 * Hands a url to whatever activity views it; with no such activity, startActivity throws
 * ActivityNotFoundException.
 */
package vn.app.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    public static void openWebPage(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
