// Stand-in for the lorvilix doodle library (not a public library): the members the project calls.
package com.xprep.library.lorvilix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class DoodleEditText extends EditText {
    private KeyImeChangeListener keyImeChangeListener;

    public DoodleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
        keyImeChangeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            keyImeChangeListener.onKeyIme(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface KeyImeChangeListener {
        void onKeyIme(int keyCode, KeyEvent event);
    }
}
