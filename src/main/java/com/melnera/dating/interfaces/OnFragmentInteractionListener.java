/*
 * Host callbacks for keyed data or clicks; WaitingBookFragment sends ITEM_CLICK and AVATAR_CLICK
 * through onLoadData.
 */
package com.melnera.dating.interfaces;

public interface OnFragmentInteractionListener {
  public void onLoadData(String key, Object data);
  public void onViewClick(String key);
}
