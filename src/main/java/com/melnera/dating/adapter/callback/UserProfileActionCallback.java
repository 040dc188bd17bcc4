/*
 * Callbacks a user row uses to report report, love and book-date taps, passing position and user.
 */
package com.melnera.dating.adapter.callback;

import com.melnera.dating.api.response.data.User;

public interface UserProfileActionCallback {
    void onReport(int position, User user);

    void onLove(int position, User user);

    void onBookDate(int position, User user);
}
