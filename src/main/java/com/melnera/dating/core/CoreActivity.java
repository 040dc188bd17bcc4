/*
 * Base activity that gives subclasses two kinds of modal feedback: a notice dialog with one button
 * and a progress dialog the user cannot cancel. checkCode turns a numeric result code into a
 * localized message and shows it as a notice with the close image. showProgressDialog keeps its
 * dialog in pDialog, and hideProgressDialog later dismisses and clears it, so the two calls are
 * meant to be used as a pair.
 */
package com.melnera.dating.core;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melnera.dating.R;

public abstract class CoreActivity extends AppCompatActivity {


    /**
     * A second showProgressDialog call replaces this reference, so hideProgressDialog can close
     * only the latest dialog.
     */
    protected ProgressDialog pDialog;


    /**
     * Shows a notice whose button only closes it.
     */
    protected void showDialogNotification(String msg, int buttonRes) {
        showDialogNotification(msg, buttonRes, null);
    }

    /**
     * buttonRes becomes the button's background, so one layout serves both success and error
     * notices. The optional listener runs after the notice is dismissed.
     */
    protected void showDialogNotification(String msg, int buttonRes, final View.OnClickListener onClickListener) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_notif);
        // Color 0 is fully transparent, so the layout's own drawables show instead of the default
        // window frame.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageButton btnDone = (ImageButton) dialog.findViewById(R.id.btnDone);

        TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);

        txtContent.setText(msg);
        btnDone.setBackgroundResource(buttonRes);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null)
                    onClickListener.onClick(v);
            }
        });
        dialog.show();
    }

    /**
     * Codes 103, 104 and any code not listed fall back to the generic request error; for example,
     * code 5 shows R.string.request_error. Every branch uses the close image.
     */
    public void checkCode(int code) {
        switch (code) {
            case 1:
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                break;
            case 2:
                showDialogNotification(getString(R.string.server_error), R.mipmap.btn_close);
                break;
            case 3:
                showDialogNotification(getString(R.string.no_auth), R.mipmap.btn_close);
                break;
            case 4:
                showDialogNotification(getString(R.string.no_info), R.mipmap.btn_close);
                break;
            case 101:
                showDialogNotification(getString(R.string.invalid_user), R.mipmap.btn_close);
                break;
            case 102:
                showDialogNotification(getString(R.string.NOT_ABLE_TO_BOOK_DATE), R.mipmap.btn_close);
                break;

            case 103:
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                break;

            case 104:
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                break;
            case 201:
                showDialogNotification(getString(R.string.UPDATE_LOCATION_FAILED), R.mipmap.btn_close);
                break;
            case 202:
                showDialogNotification(getString(R.string.UPDATE_FAVORITE_LIST_FAILED), R.mipmap.btn_close);
                break;
            default:
                showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                break;
        }
    }


    /**
     * Builds a new dialog on each call rather than reusing pDialog.
     */
    public void showProgressDialog(String msg) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(msg);
        pDialog.show();
        // Both cancel routes are turned off, so only hideProgressDialog can close this dialog.
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
    }

    public void hideProgressDialog() {
        // Does nothing if no dialog was shown or it is already gone. Clearing the field afterward
        // makes a repeat call do nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
