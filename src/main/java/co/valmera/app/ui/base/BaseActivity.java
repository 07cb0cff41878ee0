package co.valmera.app.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.analytics.uxcam.UxCamAnalytics;
import app.di.component.ActivityComponent;
import app.di.component.DaggerActivityComponent;
import app.di.factory.ActivityModule;
import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.ui.base.SessionViewModel.Companion.Action;
import app.ui.base.ViewModelFactory;
import app.util.SchedulerProvider;
import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;

/**
 * Base of the screens: builds the activity component the screens and their fragments inject
 * from, holds what BaseActivityInjector sets, and answers the SessionView calls its fragments
 * and view holders forward (messages as snackbars, keyboard); it shows the messages that the
 * view models post to the application's action bus (SessionViewModel.postAction), and on a log-out opens the login.
 */
public class BaseActivity extends AppCompatActivity implements SessionView {

    public ApiDelegate dataManager;
    public SchedulerProvider schedulerProvider;
    public UxCamAnalytics eventTracker;
    public ViewModelFactory viewModelFactory;
    public ActivityComponent mActivityComponent;
    private Disposable actions;
    /** The message shown last: Material queues a snackbar behind the one showing by a weak reference only, so it is held here till it shows. */
    private Snackbar snackbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((ValmeraApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        actions = ((ValmeraApplication) getApplication()).getActionBus().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> {
                    if (action instanceof Action.ShowMessage) {
                        Action.ShowMessage shown = (Action.ShowMessage) action;
                        showMessage(shown.getMessage() == null && shown.getRescId() != null ? getString(shown.getRescId()) : shown.getMessage());
                    } else if (action instanceof Action.ErrorMessage) {
                        showErrorMessage(((Action.ErrorMessage) action).getMessage());
                    } else if (action instanceof Action.LoggedOut && !(this instanceof LoginLandingActivity)) {
                        // the session is gone: the login opens in a task of its own
                        startActivity(new Intent(this, LoginLandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        actions.dispose();
        super.onDestroy();
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    /** Called by a BaseFragment when it attaches to this activity. */
    public void onFragmentAttached() {
    }

    /** A caretaker's tutors in the tutor field (tv_tutor): the one selected shows, and picking another hands it on. */
    protected void showTutorPicker(GetTutorsModel model, int selectedId, Consumer<NameId> onPick) {
        ArrayList<NameId> tutors = model.getData() == null ? null : model.getData().getList();
        if (tutors == null || tutors.isEmpty()) return;
        TextView tvTutor = findViewById(R.id.tv_tutor);
        tvTutor.setVisibility(View.VISIBLE);
        String[] names = new String[tutors.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = tutors.get(i).getName();
            if (tutors.get(i).getId() == selectedId) tvTutor.setText(names[i]);
        }
        tvTutor.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(R.string.select_tutor).setItems(names, (dialog, which) -> {
            tvTutor.setText(names[which]);
            onPick.accept(tutors.get(which));
        }).show());
    }

    /** The server's force update for this version: a dialog that stays, whose button opens the app's store page. */
    public void showForceUpdate() {
        new AlertDialog.Builder(this).setMessage(R.string.update_the_app_to_continue).setCancelable(false)
                .setPositiveButton(R.string.update, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))))
                .show();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showSnackbar(String message) {
        showMessage(message, false);
    }

    public void showMessage(String message) {
        showMessage(message, false);
    }

    public void showMessage(String message, boolean isError) {
        snackbar = Snackbar.make(getContainer(), message == null ? "" : message, isError ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(message, true);
    }

    @Override
    public void showNameError(String message) {
        showMessage(message, true);
    }

    @Override
    public void showErrorCode(int code) {
        // the presenters hand the message's string resource (e.g. attendance marked successfully)
        showMessage(getString(code));
    }

    public void resetUi() {
    }

    @Override
    public Application getApplication2() {
        return getApplication();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public boolean isInputValid() {
        return true;
    }

    @Override
    public void setVisibility2(int visibility) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void clearFields() {
    }

    @Override
    public ViewGroup getContainer() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void hideToolbar() {
    }

    @Override
    public void refreshList() {
    }

    /** The presenters and tabs hand the message's string resource (e.g. an owner's or faculty's access error). */
    @Override
    public void showTabIndex(int index) {
        showErrorMessage(getString(index));
    }

    @Override
    public void openScreen(Bundle bundle, String first, String second) {
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void showFeeSettings(FeeSettingsModel model) {
    }

    @Override
    public void showLeadCreated(CreateLeadResponse response) {
    }

    @Override
    public Integer getSelectedId() {
        return null;
    }

    @Override
    public void showDatePicker() {
    }

    @Override
    public void showPlaceholder() {
    }

    @Override
    public void hideSwipeRefresh() {
    }
}
