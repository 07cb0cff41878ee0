/*
 * Presents the user's settings as switches and forwards each change to the presenter. onCreate
 * injects the activity and attaches the presenter. It then wires every switch through bind, which
 * sets the starting state, shows that setting's progress view on a change and calls the matching
 * presenter setter. The hide methods of SettingsMvpView clear those progress views again when
 * called. The SMS state is read from dataManager rather than the presenter, push and auto sync
 * have no progress view, and the remove-device button closes the screen once onRemoveDeviceSuccess
 * is called.
 */
package co.valmera.app.ui.common.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.util.AppHelper;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import e.a.a.w.c.settings.SettingsMvpPresenter;
import e.a.a.w.c.settings.SettingsMvpView;

/**
 * The user's app settings: each switch saves through the presenter, its progress shown until saved.
 */
public class SettingsActivity extends BaseActivity implements SettingsMvpView {

    public SettingsMvpPresenter<SettingsMvpView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // presenter is a public field that nothing in this class assigns, so the injection has to
        // run before the presenter is attached and read below.
        getActivityComponent().injectSettingsActivity(this);
        presenter.attachPresenter(this);
        // The stored SMS value is a tri-state number; only YES checks the switch, so NO and an
        // unset value both start unchecked.
        bind(R.id.switch_sms, R.id.progress_sms, dataManager.getUserSettingsSms() == AppHelper.TriState.YES.getValue(), presenter::setSmsEnabled);
        bind(R.id.switch_content_store, R.id.progress_content_store, presenter.isContentStoreEnabled(), presenter::setContentStoreEnabled);
        bind(R.id.switch_email, R.id.progress_email, presenter.isEmailEnabled(), presenter::setEmailEnabled);
        bind(R.id.switch_group_study, R.id.progress_group_study, presenter.isGroupStudyEnabled(), presenter::setGroupStudyEnabled);
        bind(R.id.switch_push, View.NO_ID, presenter.isPushEnabled(), presenter::setPushNotifications);
        // Auto sync always starts unchecked, whatever was saved before.
        bind(R.id.switch_auto_sync, View.NO_ID, false, presenter::setAutoSync);
        findViewById(R.id.button_remove_device).setOnClickListener(v -> presenter.removeDevice());
        ((TextView) findViewById(R.id.text_version)).setText(getString(R.string.settings_version, presenter.getSettingsVersion()));
    }

    private interface Toggle {
        void set(boolean checked);
    }

    /**
     * The switch is checked before the listener is attached, so restoring the saved state neither
     * shows a progress view nor calls the setter; only a later change does.
     */
    private void bind(int switchId, int progressId, boolean checked, Toggle toggle) {
        Switch view = findViewById(switchId);
        view.setChecked(checked);
        view.setOnCheckedChangeListener((button, isChecked) -> {
            // View.NO_ID marks a setting without a progress view (push, auto sync), whose change
            // calls the setter with nothing shown.
            if (progressId != View.NO_ID) findViewById(progressId).setVisibility(View.VISIBLE);
            toggle.set(isChecked);
        });
    }

    @Override
    public void hideSmsProgress() {
        findViewById(R.id.progress_sms).setVisibility(View.GONE);
    }

    @Override
    public void hideContentStoreProgress() {
        findViewById(R.id.progress_content_store).setVisibility(View.GONE);
    }

    @Override
    public void onRemoveDeviceSuccess() {
        finish();
    }

    @Override
    public void hideEmailProgress() {
        findViewById(R.id.progress_email).setVisibility(View.GONE);
    }

    @Override
    public void hideGroupStudyProgress() {
        findViewById(R.id.progress_group_study).setVisibility(View.GONE);
    }
}
