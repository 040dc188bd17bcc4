// Stand-in for crystalrangeseekbar's listener: told the range bar's current values.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
