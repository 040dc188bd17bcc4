/*
 * Full-screen confirmation dialog with OK and cancel texts that passes a stored User to handlers
 * supplied by the caller. The caller sets the user and the two handlers. Each handler receives
 * this dialog and the user, and the buttons do not close the dialog themselves, so a handler must
 * dismiss it if needed.
 */
package com.melnera.dating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnera.dating.R;
import com.melnera.dating.api.response.data.User;

public class LuckDialog extends Dialog {

    private TextView tvOk;
    private TextView tvCancel;
    /**
     * Read when a button is clicked, not when a handler is set, so setUser may be called before or
     * after the handlers; null if never set.
     */
    private User user;

    public void setUser(User user) {
        this.user = user;
    }

    public LuckDialog(Context context) {
        super(context, R.style.AppTheme_NoActionBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_luck);
        Window window = getWindow();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(width, height);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }

    private void initView() {
        tvOk = (TextView) findViewById(R.id.dialog_ok);
        tvCancel = (TextView) findViewById(R.id.dialog_cancel);
    }

    /**
     * Shared by both buttons; the dialog argument lets a handler close or reuse the dialog it came
     * from.
     */
    public interface TextDialogButtonClick {
        void onButtonClick(LuckDialog dialog, User user);
    }

    /**
     * A null handler returns early and leaves any listener already on the button in place; a
     * non-null one replaces it.
     */
    public void setOkBtnClick(final TextDialogButtonClick textDialogButtonClick) {
        if (textDialogButtonClick == null)
            return;

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialogButtonClick.onButtonClick(LuckDialog.this, user);
            }
        });
    }

    /**
     * Same rules as setOkBtnClick, applied to the cancel text.
     */
    public void setCancelBtnClick(final TextDialogButtonClick cancelBtnClick) {
        if (cancelBtnClick == null)
            return;

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBtnClick.onButtonClick(LuckDialog.this, user);
            }
        });
    }

    /**
     * Dismisses only when showing; exceptions from the check or the dismiss are printed and
     * swallowed.
     */
    public void dismissDialogChecked() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only when hidden, so repeated calls do not show it again; exceptions are printed and
     * swallowed.
     */
    public void showDialogChecked() {
        try {
            if (!isShowing()) {
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
