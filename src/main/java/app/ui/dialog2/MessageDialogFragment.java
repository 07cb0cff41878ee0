/*
 * Shows a title-less, full-width message dialog with an optional detail line and two buttons.
 * newInstance packs the texts into the arguments bundle, onCreateView inflates the layout, and
 * initViews reads the bundle back, binds the views and fills them; clicks go to the callback, left
 * to onRetry and right to onLoad.
 */
package app.ui.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import co.valmera.app.R;

import app.presenter.callbacks.VoidCallback;

public class MessageDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = MessageDialogFragment.class.getSimpleName();

    /**
     * May stay null, in which case button clicks do nothing.
     */
    public VoidCallback listener;

    public Button leftButton;
    public Button rightButton;
    public TextView messageView;
    public TextView detailView;

    public String message;
    public String detailMessage;
    public String leftText;
    public String rightText;
    public View rootView;

    /**
     * Argument keys here must match those read back in initViews.
     */
    public static MessageDialogFragment newInstance(String leftText, String rightText, String message, String detailMessage){
        Bundle args = new Bundle();
        args.putString("LEFT_OPTION",leftText);
        args.putString("RIGHT_OPTION",rightText);
        args.putString("DIALOG_MESSAGE",message);
        args.putString("DETAIL_MESSAGE",detailMessage);
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.setArguments(args);
        return messageDialogFragment;
    }

    public void setListener(VoidCallback listener){
        this.listener = listener;
    }

    public final void initViews() {
        // getArguments is read without a null check, so the fragment should be built through
        // newInstance.
        leftText = getArguments().getString("LEFT_OPTION");
        rightText = getArguments().getString("RIGHT_OPTION");
        message = getArguments().getString("DIALOG_MESSAGE");
        detailMessage = getArguments().getString("DETAIL_MESSAGE");
        messageView = rootView.findViewById(R.id.tv_message);
        detailView = rootView.findViewById(co.april2019.raksha.R.id.tv_detail);
        leftButton = rootView.findViewById(R.id.b_option_left);
        leftButton.setOnClickListener(this);
        rightButton = rootView.findViewById(R.id.b_option_right);
        rightButton.setOnClickListener(this);
        messageView.setText(message);

        // A null or empty detail hides the detail view so no blank line takes up space; otherwise
        // it shows the text.
        if(TextUtils.isEmpty(detailMessage))
            detailView.setVisibility(View.GONE);
        else{
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(detailMessage);
        }
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; neither branch dismisses the dialog.
        if(v.getId() == leftButton.getId()){
            if(listener!=null)
                listener.onRetry();
        }else if(v.getId() == rightButton.getId()){
            if(listener!=null)
                listener.onLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_message, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // initViews needs rootView, so it runs only after the inflate above.
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume and widens the window to the screen width, letting the height
        // follow the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }
}
