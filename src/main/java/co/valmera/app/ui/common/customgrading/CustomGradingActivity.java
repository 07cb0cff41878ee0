/*
 * Loads the organisation's grading setting through the presenter and shows whether custom grading
 * is on, with a button that requests the opposite value. After an update, onGradesUpdated loads
 * the setting again. The message and the button's value therefore come from the server's answer
 * rather than being flipped on the screen.
 */
package co.valmera.app.ui.common.customgrading;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.grading.custom.GradingPresenter;
import app.grading.custom.GradingView;

import co.valmera.app.R;
import co.valmera.app.data.model.gradingSetting.GradingSetting;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonObject;

import javax.inject.Inject;

/** The organisation's custom grading settings; the action switches custom grading on or off. */
public class CustomGradingActivity extends BaseActivity implements GradingView {
    @Inject
    public GradingPresenter<GradingView> presenter;

    private ProgressBar progress;
    private TextView message;
    private Button action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        action = findViewById(R.id.screen_action);
        action.setText(R.string.switch_custom_grading);
        getActivityComponent().injectCustomGradingActivity(this);
        presenter.attachPresenter(this);
        presenter.loadGrades();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showPlaceholder() {
        // showPlaceholder shows the progress bar and showLoader hides it.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showGrades(GradingSetting grades) {
        // Only an explicit 1 counts as on; null or any other number shows off, and the button then
        // sends 1.
        boolean on = grades.getIsCustomGrading() != null && grades.getIsCustomGrading() == 1;
        message.setText(on ? R.string.custom_grading_on : R.string.custom_grading_off);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            JsonObject request = new JsonObject();
            // The listener keeps the state of this load: a shown on sends 0, a shown off sends 1.
            request.addProperty("isCustomGrading", on ? 0 : 1);
            presenter.updateGrades(request);
        });
    }

    @Override
    public void onGradesUpdated() {
        // Reloads so the message reflects the stored value.
        presenter.loadGrades();
    }
}
