/*
 * Callback a row uses to report a booking tap by its adapter position.
 */
package com.melnera.dating.adapter.callback;

public interface HangoutLikeItemCallback {
    void onBook(int position);
}
