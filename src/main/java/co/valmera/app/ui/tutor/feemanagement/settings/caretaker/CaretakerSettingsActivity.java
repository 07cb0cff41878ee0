/*
 * Shows the institute's fee caretakers and enquiry caretakers, each fetched separately and written
 * as the response message into its own text view.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.caretaker;

import android.os.Bundle;
import android.widget.TextView;

import app.feemanagement.settings.caretaker.CaretakerSettingsMvpPresenter;
import app.feemanagement.settings.caretaker.CaretakerSettingsView;

import co.valmera.app.R;
import co.valmera.app.data.model.caretaker.GetCaretakersModel;
import co.valmera.app.ui.base.BaseActivity;

/** The fee caretakers and the enquiry caretakers of the institute. */
public class CaretakerSettingsActivity extends BaseActivity implements CaretakerSettingsView {
    public CaretakerSettingsMvpPresenter<CaretakerSettingsView> presenter;
    private TextView tvFeeCaretakers, tvEnquiryCaretakers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caretaker_settings);
        getActivityComponent().injectCaretakerSettingsActivity(this);
        presenter.attachPresenter(this);
        tvFeeCaretakers = findViewById(R.id.tv_fee_caretakers);
        tvEnquiryCaretakers = findViewById(R.id.tv_enquiry_caretakers);
        // The two fetches are independent; each reply fills only its own view, in whichever order
        // they arrive.
        presenter.fetchCaretakers();
        presenter.fetchEnquiryCaretakers();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCaretakers(GetCaretakersModel getCaretakersModel) {
        // Shows the response's message text, not a list built from caretaker entries.
        tvFeeCaretakers.setText(getCaretakersModel.getMessage());
    }

    @Override
    public void showEnquiryCaretakers(GetCaretakersModel getCaretakersModel) {
        tvEnquiryCaretakers.setText(getCaretakersModel.getMessage());
    }
}
