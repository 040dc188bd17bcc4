package com.melnera.dating.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * Subclasses build mDialog in onCreateDialog before they call super, which returns it.
 */
public class BaseDialogFragment extends DialogFragment {
    protected Dialog mDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return mDialog;
    }
}
