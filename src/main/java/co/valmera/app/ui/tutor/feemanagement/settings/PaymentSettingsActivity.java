/*
 * Fee settings hub for a tutor. It loads the settings, reflects the EMI flag in a switch, and
 * opens each settings sub-screen with the tutor id and the loaded settings. Turning the switch
 * sends the new EMI status, but only after settings with an id have loaded.
 */
package co.valmera.app.ui.tutor.feemanagement.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.feemanagement.settings.PaymentSettingsMvpPresenter;
import app.ui.base.SessionView;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;

/** Fee settings of the tutor ("CARETAKER_TUTOR_ID"): the EMI switch, and the caretaker, notification, structure, tax and EzCredit screens. */
public class PaymentSettingsActivity extends BaseActivity {
    public PaymentSettingsMvpPresenter<SessionView> presenter;
    /**
     * null until showFeeSettings runs, so a screen opened before that receives null settings.
     */
    private FeeSettings feeSettings;
    private int tutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_settings);
        getActivityComponent().injectPaymentSettingsActivity(this);
        presenter.attachPresenter(this);
        // Falls back to the presenter's tutor id when the intent has none, so the presenter must
        // already be injected here.
        tutorId = getIntent().getIntExtra("CARETAKER_TUTOR_ID", presenter.getTutorId());
        ((SwitchCompat) findViewById(R.id.sw_emi)).setOnCheckedChangeListener(this::onEmiChanged);
        findViewById(R.id.tv_caretakers).setOnClickListener(v -> open(CaretakerSettingsActivity.class));
        findViewById(R.id.tv_notifications).setOnClickListener(v -> open(PaymentNotificationsActivity.class));
        findViewById(R.id.tv_structures).setOnClickListener(v -> open(StructuresSettingsActivity.class));
        findViewById(R.id.tv_tax_details).setOnClickListener(v -> open(TaxDetailsActivity.class));
        findViewById(R.id.tv_ezcredit_schemes).setOnClickListener(v -> open(EzCreditSchemesActivity.class));
        presenter.loadFeeSettings(tutorId);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen).putExtra("CARETAKER_TUTOR_ID", tutorId).putExtra("PARAM_FEE_SETTINGS", feeSettings));
    }

    private void onEmiChanged(CompoundButton button, boolean checked) {
        // Sends 1 for on and 0 for off, and does nothing before settings with an id have loaded.
        if (feeSettings != null && feeSettings.getId() != null) presenter.updateEzCredStatus(feeSettings.getId(), checked ? 1 : 0, tutorId);
    }

    @Override
    public void showFeeSettings(FeeSettingsModel model) {
        ((SwitchCompat) findViewById(R.id.sw_emi)).setChecked(Integer.valueOf(1).equals(model.getFeeSettings().getEzEMIAvailable()));
        feeSettings = model.getFeeSettings();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
