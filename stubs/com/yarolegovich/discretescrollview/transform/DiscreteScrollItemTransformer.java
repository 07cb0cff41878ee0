// Stand-in for com.yarolegovich:discrete-scrollview (not served): the members the project calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1 and 1 for one item to the left and right. */
    void transformItem(View item, float position);
}
