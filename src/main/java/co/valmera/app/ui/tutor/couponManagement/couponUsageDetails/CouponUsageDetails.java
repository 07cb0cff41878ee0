/*
 * Lists who redeemed a coupon, by the code in the intent, with one formatted row per redemption in
 * a ListView paged by scrolling. onRedemptionsLoaded clears the list on a reset and then appends
 * each row of the page. Reaching the last row fetches the next page while the presenter has more
 * and is not loading.
 */
package co.valmera.app.ui.tutor.couponManagement.couponUsageDetails;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.coupon.redemption.RedemptionMvpPresenter;
import app.coupon.redemption.RedemptionMvpView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionModel;

/** Who used a coupon (PARAM_COUPON_CODE) and how much it took off, a page at a time. */
public class CouponUsageDetails extends BaseActivity implements RedemptionMvpView {

    public RedemptionMvpPresenter<RedemptionMvpView> presenter;
    private ArrayAdapter<String> adapter;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list_screen);
        getActivityComponent().injectCouponUsageDetails(this);
        presenter.attachPresenter(this);
        code = getIntent().getStringExtra("PARAM_COUPON_CODE");
        ListView list = findViewById(R.id.list_items);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // With first 20, visible 5 and total 25, the next page is requested; the total > 0
                // test keeps an empty list from asking.
                if (total > 0 && first + visible >= total && presenter.hasMore() && !presenter.isLoading()) {
                    presenter.fetchCoupons(false, code);
                }
            }
        });
        presenter.fetchCoupons(true, code);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onRedemptionsLoaded(boolean reset, CouponRedemptionBaseModel redemptions) {
        // Clearing first means a missing or empty first-page response leaves an empty list rather
        // than older rows.
        if (reset) adapter.clear();
        if (redemptions == null || redemptions.getData() == null || redemptions.getData().getRedemptions() == null) return;
        for (CouponRedemptionModel r : redemptions.getData().getRedemptions()) {
            // A redemption without a user gets an empty name; amount and date go into the row text
            // as received.
            adapter.add(getString(R.string.coupon_redemption_row, r.getUser() == null ? "" : r.getUser().getName(), r.getAmount(), r.getDateTime()));
        }
    }
}
