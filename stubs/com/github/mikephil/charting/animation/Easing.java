// Stand-in for MPAndroidChart (not served from Maven Central): the members the project calls.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad }
}
