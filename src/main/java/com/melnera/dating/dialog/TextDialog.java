/*
 * A dialog with a title, content text and OK/cancel text buttons, filling the screen without
 * dimming what is behind it. The setters only store values; show() pushes them into the views
 * through displayData, so changes made while the dialog is open appear on the next show. Click
 * callbacks receive the dialog itself, and nothing here dismisses it on a click, so a callback
 * that should close it must call dismiss.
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

import vn.app.base.util.StringUtil;
import vn.app.base.util.UiUtil;

public class TextDialog extends Dialog {

    private TextView tvTitle, tvContent;
    private TextView tvOk, tvCancel;
    private String title;
    private String content;
    private String titleOk;
    private String titleCancel;

    /**
     * Defaults to two buttons; ONE_BUTTON hides cancel in displayData.
     */
    private TextDialogBtnType textDialogBtnType = TextDialogBtnType.TWO_BUTTON;

    public enum TextDialogBtnType {
        TWO_BUTTON, ONE_BUTTON
    }

    public TextDialog(Context context) {
        super(context, R.style.AppTheme_NoActionBar);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets the window's enter and exit animations before the content view is attached.
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimTheme;

        setContentView(R.layout.dialog_text);

        Window window = this.getWindow();
        // The window fills the screen with dimming cleared and a transparent background, so only
        // the layout's own drawing is visible.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.dialog_title);
        tvContent = (TextView) findViewById(R.id.dialog_content);
        tvOk = (TextView) findViewById(R.id.dialog_ok);
        tvCancel = (TextView) findViewById(R.id.dialog_cancel);
    }

    /**
     * Passing null returns early and keeps any listener set before. The callback must dismiss the
     * dialog itself if the click should close it.
     */
    public void setOkBtnClick(final TextDialogButtonClick textDialogButtonClick) {
        if (textDialogButtonClick == null) {
            return;
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialogButtonClick.onButtonClick(TextDialog.this);
            }
        });
    }

    public void setCancelBtnClick(final TextDialogButtonClick cancelBtnClick) {
        if (cancelBtnClick == null) {
            return;
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBtnClick.onButtonClick(TextDialog.this);
            }
        });
    }

    public void setTextDialogBtnType(TextDialogBtnType textDialogBtnType) {
        this.textDialogBtnType = textDialogBtnType;
    }

    public void setCTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setTitleOk(String titleOk) {
        this.titleOk = titleOk;
    }

    public void setTitleCancel(String titleCancel) {
        this.titleCancel = titleCancel;
    }

    private void displayData() {
        // TWO_BUTTON shows and re-enables both views, so switching back from ONE_BUTTON restores
        // cancel on the next show.
        if (textDialogBtnType == TextDialogBtnType.TWO_BUTTON) {
            UiUtil.showViewClickable(tvOk);
            UiUtil.showViewClickable(tvCancel);
        } else if (textDialogBtnType == TextDialogBtnType.ONE_BUTTON) {
            UiUtil.hideView(tvCancel, true);
        }

        StringUtil.displayText(title, tvTitle);
        StringUtil.displayText(content, tvContent);
        StringUtil.displayText(titleOk, tvOk);
        StringUtil.displayText(titleCancel, tvCancel);
    }

    @Override
    public void show() {
        // The views are refreshed before super.show() so the dialog appears with the latest stored
        // texts and button type.
        this.displayData();
        super.show();
    }

    /**
     * Dismisses only while showing; any exception from dismiss is printed and swallowed.
     */
    public void dismissDialogChecked() {
        try {
            if (this.isShowing()) {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips show() when already visible, so displayData does not run again; exceptions are printed
     * and swallowed.
     */
    public void showDialogChecked() {
        try {
            if (!this.isShowing()) {
                this.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface TextDialogButtonClick {
        void onButtonClick(TextDialog textDialog);
    }
}
