package com.melnera.dating.view;

/**
 * Told the search text each time it changes, "" when it is emptied.
 */
public interface SearchBarListener {
    void onSearchTextChanged(String text);
}
