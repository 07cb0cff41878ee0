package co.valmera.app.ui.common.customgrading;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.grading.custom.GradingPresenter;
import app.grading.custom.GradingView;

import co.valmera.app.R;
import co.valmera.app.data.model.gradingSetting.GradingSetting;
import co.valmera.app.ui.base.BaseActivity;

import javax.inject.Inject;

/** The organisation's custom grading settings. */
public class CustomGradingActivity extends BaseActivity implements GradingView {
    @Inject
    public GradingPresenter<GradingView> presenter;

    private ProgressBar progress;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_plain);
        progress = findViewById(R.id.screen_progress);
        message = findViewById(R.id.screen_message);
        getActivityComponent().injectCustomGradingActivity(this);
        presenter.attachPresenter(this);
        presenter.loadGrades();
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    @Override
    public void showPlaceholder() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showGrades(GradingSetting grades) {
        message.setText(R.string.grades_loaded);
    }

    @Override
    public void onGradesUpdated() {
        presenter.loadGrades();
    }
}
