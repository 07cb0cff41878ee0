/*
 * Shows a title-less, full-width text input dialog with a heading and two option buttons.
 * newInstance stores the texts and flags in the arguments bundle; onCreateView inflates the
 * layout, and initViews copies the arguments into fields, binds the views and applies them through
 * updateViews. The left button passes the typed text to the callback's onFailure and the right one
 * to onSuccess.
 */
package app.ui.dialog2;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import co.valmera.app.R;

import app.presenter.callbacks.StringCallback;

public class InputDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = InputDialogFragment.class.getSimpleName();

    public StringCallback listener;

    public TextView leftButton;
    public TextView rightButton;
    public TextView heading;

    public String headingText;
    public String leftText;
    public String rightText;
    public String hint;
    public String prefillMessage;
    public View rootView;
    public boolean multiline;

    public EditText input;

    /**
     * Keys written here must match those read back in initViews; a null hint or prefill is stored
     * as null and later skipped.
     */
    public static InputDialogFragment newInstance(String headingText, String leftText, String rightText, String hint, boolean multiline, String prefillMessage){
        Bundle args = new Bundle();
        args.putString("DIALOG_HEADING", headingText);
        args.putString("LEFT_OPTION",leftText);
        args.putString("RIGHT_OPTION",rightText);
        args.putString("INPUT_HINT",hint);
        args.putBoolean("ACCEPT_MULTILINE",multiline);
        args.putString("PRE_FILL_MESSAGE",prefillMessage);
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        inputDialogFragment.setArguments(args);
        return inputDialogFragment;
    }

    /**
     * Touches the bound views, so it must run only after initViews has found them.
     */
    public final void updateViews(){
        if(!TextUtils.isEmpty(hint))
            input.setHint(hint);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        heading.setText(headingText);
        // Single-line mode caps input at one line and capitalises sentences; multiline keeps the
        // layout's own input type.
        if(!multiline){
            input.setMaxLines(1);
            input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }

        if(prefillMessage != null)
            input.setText(prefillMessage);
    }

    public void setListener(StringCallback listener){
        this.listener = listener;
    }

    /**
     * Calls updateViews, so it needs the views to exist; a value set before the view is created
     * would be replaced by the argument read in initViews.
     */
    public void setPrefillMessage(String prefillMessage){
        this.prefillMessage = prefillMessage;
        updateViews();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; neither branch dismisses the dialog, and the text is
        // passed as a string even when empty.
        if(v.getId() == leftButton.getId()){
            if(listener!=null)
                listener.onFailure(String.valueOf(input.getText()));
        }else if(v.getId() == rightButton.getId()){
            if(listener!=null)
                listener.onSuccess(String.valueOf(input.getText()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_input, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        // Stretches the dialog to the screen width while letting its height follow the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    public final void initViews() {
        // Arguments must have been set through newInstance, since getArguments is read here
        // without a null check.
        this.headingText = getArguments().getString("DIALOG_HEADING");
        this.leftText = getArguments().getString("LEFT_OPTION");
        this.rightText = getArguments().getString("RIGHT_OPTION");
        this.hint = getArguments().getString("INPUT_HINT");
        this.multiline = getArguments().getBoolean("ACCEPT_MULTILINE");
        this.prefillMessage = getArguments().getString("PRE_FILL_MESSAGE");
        input = rootView.findViewById(R.id.et_input);
        // Turns off nested scrolling on the input so it does not hand scroll gestures to an
        // enclosing scrolling parent.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(input, false);
        heading = rootView.findViewById(R.id.tv_heading);
        leftButton = rootView.findViewById(R.id.b_option_left);
        leftButton.setOnClickListener(this);
        rightButton = rootView.findViewById(R.id.b_option_right);
        rightButton.setOnClickListener(this);
        updateViews();
    }
}
