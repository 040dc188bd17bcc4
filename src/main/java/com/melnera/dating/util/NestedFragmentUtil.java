/*
 * Static helpers that put a fragment into the child_container view of the given FragmentManager.
 * pushFragment and replaceFragment both replace the container's content and differ only in whether
 * the step goes on the back stack. addFragment stacks a fragment over the current one. A null
 * manager makes each method return without doing anything. Every transaction uses commit(), so the
 * manager must not have saved its state yet.
 */
package com.melnera.dating.util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melnera.dating.R;

import vn.app.base.util.DebugLog;

public class NestedFragmentUtil {


    public static void pushFragment(FragmentManager fm, @NonNull Fragment fragment, @Nullable Bundle bundle) {
        DebugLog.e("bundle data:" + bundle);
        showFragment(fm, fragment, true, bundle, null, false);
    }


    public static void replaceFragment(FragmentManager fm, @NonNull Fragment fragment, @Nullable Bundle bundle) {
        showFragment(fm, fragment, false, bundle, null, false);
    }

    /**
     * Both public callers pass no tag and turn animation off.
     */
    private static void showFragment(FragmentManager fm, @NonNull Fragment fragment, boolean addToBackStack, @Nullable Bundle bundle, @Nullable String tag, boolean showAnimate){
        if(fm == null) return;
        // A null bundle leaves any arguments already on the fragment untouched.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (showAnimate) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up);
        }
        fragmentTransaction.replace(R.id.child_container, fragment, tag);
        if(addToBackStack){
            // An unnamed back-stack entry lets Back undo this step.
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.setTransition(0);
        fragmentTransaction.commit();
    }

    public static void addFragment(FragmentManager fm, @NonNull Fragment fragment, boolean addToBackStack, @Nullable String tag){
        if(fm == null) return;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.child_container, fragment, tag);
        if(addToBackStack){
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.setTransition(0);
        fragmentTransaction.commit();
    }

}
