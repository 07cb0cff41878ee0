/*
 * Shows what credits are worth as one block of text fetched through the presenter. A retry button
 * appears after a failed fetch and asks again.
 */
package co.valmera.app.ui.common.creditmanagement.info;

import android.os.Bundle;
import android.widget.TextView;

import app.credit.info.CreditInfoMvpPresenter;
import app.credit.info.CreditInfoMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.credit.CreditInfo;
import co.valmera.app.ui.base.BaseActivity;

/** What credits are worth: the credit values the server gives. */
public class CreditInfoActivity extends BaseActivity implements CreditInfoMvpView {
    public CreditInfoMvpPresenter<CreditInfoMvpView> presenter;
    private TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_info);
        getActivityComponent().injectCreditInfoActivity(this);
        presenter.attachPresenter(this);
        tvInfo = findViewById(R.id.tv_credit_info);
        // Retry repeats the same fetch that onCreate starts.
        findViewById(R.id.btn_retry).setOnClickListener(v -> presenter.fetchCreditInfo());
        presenter.fetchCreditInfo();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCreditInfo(CreditInfo model) {
        // A successful fetch hides the retry button that showFetchError made visible.
        findViewById(R.id.btn_retry).setVisibility(android.view.View.GONE);
        // A missing model or title falls back to the credit_info string, so the text has a heading
        // even with no data. Each credit value then goes on its own line through the credit_value
        // format.
        StringBuilder info = new StringBuilder(model == null || model.getTitle() == null ? getString(R.string.credit_info) : model.getTitle());
        if (model != null && model.getCreditValues() != null) for (CreditInfo.CreditValue value : model.getCreditValues())
            info.append('\n').append(getString(R.string.credit_value, value.getName(), value.getCredits()));
        tvInfo.setText(info);
    }

    @Override
    public void showFetchError() {
        findViewById(R.id.btn_retry).setVisibility(android.view.View.VISIBLE);
        tvInfo.setText(R.string.something_went_wrong);
    }
}
