/*
 * Two no-argument callbacks reporting a dialog's save or reset action.
 */
package com.melnera.dating.interfaces;

public interface DialogFilterListener {
  public void onSave();
  public void onReset();
}
