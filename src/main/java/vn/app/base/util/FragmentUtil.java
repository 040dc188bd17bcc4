package vn.app.base.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import vn.app.base.R;

/**
 * Screens pushed into the activity's main container (R.id.container).
 */
public class FragmentUtil {

    /**
     * Hides what the container shows and adds the fragment over it, on the back stack, so a pop
     * shows the previous screen again as it was.
     */
    public static void pushFragment(FragmentActivity activity, Fragment fragment, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment shown : fragmentManager.getFragments()) {
            if (shown.getId() == R.id.container && !shown.isHidden()) {
                transaction.hide(shown);
            }
        }
        transaction.add(R.id.container, fragment).addToBackStack(null).commit();
    }

    public static void popBackStack(FragmentActivity activity) {
        activity.getSupportFragmentManager().popBackStack();
    }
}
