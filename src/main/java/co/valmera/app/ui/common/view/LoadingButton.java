package co.valmera.app.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button of an icon and a label that shows a progress spinner in place of the icon while loading.
 */
public class LoadingButton extends LinearLayout {
    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView textView;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        iconView = new ImageView(context);
        textView = new TextView(context);
        addView(progressBar);
        addView(iconView);
        addView(textView);
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        iconView.setVisibility(loading ? GONE : VISIBLE);
        setEnabled(!loading);
    }

    public void setButtonState(boolean enabled, String text, int iconRes) {
        setEnabled(enabled);
        textView.setText(text);
        iconView.setImageResource(iconRes);
    }
}
