/*
 * Search control for a toolbar: an icon followed by a single-line input, which expandSearch shows
 * and focuses and collapseSearchWithCheck hides. Every edit, including the clear in reset, goes to
 * the listener as the full current text.
 */
package com.melnera.dating.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Toolbar search: a search icon that opens a text input beside it. Changes are animated through
 * the layout transition, which callers may tune.
 */
public class SearchBarView extends LinearLayout {
    /**
     * Public, so code outside the class can read or change the input directly.
     */
    public EditText etSearchInput;
    private SearchBarListener searchBarListener;

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Animates the input as it appears and disappears when its visibility changes.
        setLayoutTransition(new LayoutTransition());

        ImageView ivSearch = new ImageView(context);
        ivSearch.setImageResource(android.R.drawable.ic_menu_search);
        addView(ivSearch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        etSearchInput = new EditText(context);
        etSearchInput.setSingleLine(true);
        // GONE rather than INVISIBLE, so the closed input takes no room and the icon sits alone.
        etSearchInput.setVisibility(View.GONE);
        // Width 0 with weight 1 lets the open input fill the space the icon leaves.
        addView(etSearchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits made before a listener is set are not reported.
                if (searchBarListener != null)
                    searchBarListener.onSearchTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setSearchBarListener(SearchBarListener searchBarListener) {
        this.searchBarListener = searchBarListener;
    }

    public void expandSearch() {
        etSearchInput.setVisibility(View.VISIBLE);
        etSearchInput.requestFocus();
    }

    /**
     * With check, the input stays open while it holds text.
     */
    public void collapseSearchWithCheck(boolean check) {
        if (check && etSearchInput.getText().length() > 0)
            return;
        // Focus is cleared before hiding, so the input does not keep it while gone.
        etSearchInput.clearFocus();
        etSearchInput.setVisibility(View.GONE);
    }

    public void reset() {
        // Clearing the text sends "" to the listener so it can restore its unfiltered view; the
        // input then closes whatever it held.
        etSearchInput.setText("");
        collapseSearchWithCheck(false);
    }
}
