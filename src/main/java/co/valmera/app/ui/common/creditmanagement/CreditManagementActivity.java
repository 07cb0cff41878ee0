/*
 * Shows the user's credit balance with a paged credit history, and lets coins be redeemed for SMS.
 * The presenter is attached in onCreate. It calls back showCreditHistory with each page of history
 * and showCoinsInfo with the rate. Scrolling to the last row asks it for the next page. Tapping
 * the rate opens SmsCoinsDialog with the balance. Confirming in the dialog sets redeemed before
 * the presenter redeems, so the next history delivery replaces the list instead of appending to
 * it.
 */
package co.valmera.app.ui.common.creditmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.sms.coins.CreditManagementPresenter;
import app.ui.sms.coins.CreditManagementView;
import app.ui.sms.coins.SmsCoinsDialog;

import co.valmera.app.R;
import co.valmera.app.data.model.credit.CreditsHistory;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;

import java.util.ArrayList;

/**
 * Credit history and the coins-to-SMS rate; the rate opens SmsCoinsDialog, whose confirmed coins are redeemed for SMS (the
 * balance and history are then read again); the info link opens what credits are worth.
 */
public class CreditManagementActivity extends BaseActivity implements CreditManagementView, SmsCoinsDialog.OnConfirmListener {
    public CreditManagementPresenter<CreditManagementView> presenter;
    private ArrayAdapter<String> adapter;
    /**
     * Balance text as delivered by showCreditHistory; the rate's click handler parses it as an int
     * to give the dialog the coins available.
     */
    private String totalCredits;
    /**
     * Set by onCoinsConfirmed; the next showCreditHistory clears the list once and resets the
     * flag, so later pages append again.
     */
    private boolean redeemed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_management);
        getActivityComponent().injectCreditManagementActivity(this);
        presenter.attachPresenter(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_credit_history)).setAdapter(adapter);
        ((ListView) findViewById(R.id.lv_credit_history)).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) { }
            @Override public void onScroll(AbsListView view, int first, int visible, int total) {
                // Runs on every scroll frame, so the isLoading check keeps a pending page from
                // being requested twice. total > 0 skips the empty list, where 0 + 0 == 0 would
                // match. E.g. first 12, visible 8, total 20 loads the next page.
                if (total > 0 && first + visible == total && presenter.hasMorePages() && !presenter.isLoading()) presenter.loadCreditHistory();
            }
        });
        findViewById(R.id.tv_credit_info).setOnClickListener(v -> startActivity(new Intent(this, CreditInfoActivity.class)));
        // First page; later pages come from the scroll listener.
        presenter.loadCreditHistory();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCreditHistory(String totalCredits, ArrayList<CreditsHistory> creditsModelList) {
        this.totalCredits = totalCredits;
        presenter.setLoading(false); // the presenter leaves its loading flag to the screen
        ((TextView) findViewById(R.id.tv_total_credits)).setText(totalCredits);
        if (redeemed) adapter.clear();
        redeemed = false;
        for (CreditsHistory history : creditsModelList) {
            adapter.add(getString(R.string.credit_history_row, presenter.formatDate(history.getCreatedAt()), history.getType(), history.getCoins(), history.getSms()));
        }
    }

    @Override
    public void showCoinsInfo(int coinsPerStep, String ratio) {
        ((TextView) findViewById(R.id.tv_coins_info)).setText(coinsPerStep + " / " + ratio);
        findViewById(R.id.tv_coins_info).setOnClickListener(v -> {
            // totalCredits is read when the rate is tapped, so the dialog gets the latest balance
            // delivered by then.
            SmsCoinsDialog dialog = SmsCoinsDialog.newInstance(coinsPerStep, ratio, Integer.parseInt(totalCredits));
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), "SmsCoinsDialog");
        });
    }

    @Override
    public void onCoinsConfirmed(int coins, int sms) {
        redeemed = true;
        presenter.redeemSmsThroughCoins(coins);
    }
}
