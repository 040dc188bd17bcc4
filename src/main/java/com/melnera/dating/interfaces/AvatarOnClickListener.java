/*
 * Callback for a tap on a user's avatar, receiving that User.
 */
package com.melnera.dating.interfaces;

import com.melnera.dating.api.response.data.User;

public interface AvatarOnClickListener {
  public void OnClickAvatar(User user);
}
