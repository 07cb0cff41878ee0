// Stand-in for com.crystal:crystalrangeseekbar (not served): the members the project calls.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
