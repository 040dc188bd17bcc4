package com.melnera.dating.interfaces;

import android.os.Bundle;

import com.melnera.dating.core.HeaderOption;

/**
 * Define interface for melnera application
 */
public interface MelneraBase {
  /**
   * @return return option to show header
   */
  public HeaderOption getHeaderOption();

  /**
   * @return true if can show bottom bar. false otherwise
   */
  public boolean isShowBottomBar();
  
  public Bundle showHeaderBundle();

  /**
   * Implementations may return null, as WaitingBookFragment does.
   */
  public Screen getCurrentScreen();
}
