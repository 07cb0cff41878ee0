// Stand-in for com.yarolegovich:discrete-scrollview (not served): the members the project calls.
package com.yarolegovich.discretescrollview.transform;

public class Pivot {
    public enum X {
        LEFT(0f), CENTER(0.5f), RIGHT(1f);

        final float fraction;

        X(float fraction) {
            this.fraction = fraction;
        }
    }

    public enum Y {
        TOP(0f), CENTER(0.5f), BOTTOM(1f);

        final float fraction;

        Y(float fraction) {
            this.fraction = fraction;
        }
    }
}
