/*
 * One no-argument callback signalling that a filter should be applied.
 */
package com.melnera.dating.interfaces;

public interface FilterListener {
  public void OnFilterApply();
}
