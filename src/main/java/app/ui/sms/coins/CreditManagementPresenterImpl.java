/*
 * Runs the credit screen. loadCreditHistory fetches one page of history using the auth token,
 * pageSize and offset; on success the offset advances and the view shows the totals, the history
 * and the coin info. redeemSmsThroughCoins posts a coins body to smsRecharge and, on success,
 * resets the offset and reloads from the first page. Both requests check the view's input validity
 * first, run on the io scheduler, report on the ui scheduler and are held in the composite
 * disposable. Errors go to handleError with a tag that handleSuccess matches to repeat the call.
 */
package app.ui.sms.coins;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.data.model.credit.CreditsModel;
import co.valmera.app.data.model.credit.SmsRechargeResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.DateFormatUtils;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CreditManagementPresenterImpl<V extends CreditManagementView> extends BasePresenter<V> implements CreditManagementPresenter<V> {

    /**
     * Coin amount of the last redeem request, kept so handleSuccess can repeat it with the same
     * amount.
     */
    public int pendingCoins;
    /**
     * Offset of the next history page; it advances by pageSize after each full page.
     */
    public int offset = 0;
    public int pageSize = 20;
    public boolean hasMore = true;
    public boolean loading = false;

    @Inject
    public CreditManagementPresenterImpl(ApiDelegate dataManager,
                                         SchedulerProvider schedulerProvider,
                                         CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadCreditHistory() {
        // When the view reports invalid input, a no-internet message is shown and no request is
        // sent.
        if (!getView().isInputValid()) {
            getView().showTabIndex(R.string.no_internet_error);
            return;
        }
        getView().showPlaceholder();
        setLoading(true);
        getCompositeDisposable().add(getDataManager().getCredits(getDataManager().getAuthToken(), pageSize, offset)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(credit -> onCreditHistoryLoaded(credit),
                        error -> onCreditHistoryError(error)));
    }

    private void onCreditHistoryLoaded(CreditsModel creditsModel) throws Exception {
        if (!isViewAttached()) return;
        // A page shorter than pageSize is treated as the last one. With pageSize 20, a first page
        // of 20 entries moves offset to 20 and keeps hasMore true; a following page of 7 sets
        // hasMore false and leaves offset at 20.
        if (creditsModel.getCredit().getCreditsHistory().size() < pageSize) {
            setHasMore(false);
        } else {
            setHasMore(true);
            offset += pageSize;
        }
        getView().showLoader();
        getView().showCreditHistory(creditsModel.getCredit().getTotalCredits(), creditsModel.getCredit().getCreditsHistory());
        getView().showCoinsInfo(creditsModel.getCredit().getCoinsPerStep(), creditsModel.getCredit().getSmsCoinsRatio());
    }

    private void onCreditHistoryError(Throwable error) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        if (error instanceof RetrofitException) {
            handleError((RetrofitException) error, null, "API_CREDIT_HISTORY");
        }
    }

    @Override
    public void redeemSmsThroughCoins(int coins) {
        if (!getView().isInputValid()) {
            getView().showTabIndex(R.string.no_internet_error);
            return;
        }

        getView().showPlaceholder();
        setLoading(true);
        // Stored before the request so that a retry through handleSuccess uses this amount.
        pendingCoins = coins;
        getCompositeDisposable().add(getDataManager().smsRecharge(getDataManager().getAuthToken(), buildRedeemRequest(coins))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(recharge -> onRedeemSuccess(recharge),
                        error -> onRedeemError(error)));
    }

    private void onRedeemSuccess(SmsRechargeResponseModel smsRechargeResponseModel) throws Exception {
        // the attachment state is checked before updating the view
        if (!isViewAttached()) return;

        getView().showLoader();
        // the new balance and history are read again from the first page
        resetOffset();
        loadCreditHistory();
    }

    private void onRedeemError(Throwable error) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        if (error instanceof RetrofitException) {
            handleError((RetrofitException) error, null, "API_REDEEM_SMS_THROUGH_COINS");
        }
    }

    @Override
    public String formatDate(String inputDate) {
        // Parses the input as a UTC ISO-8601 timestamp with milliseconds and formats it with the
        // app's shared date pattern.
        return DateFormatUtils.INSTANCE.convertDateFromGmt(inputDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasMorePages() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void resetOffset() {
        offset = 0;
    }

    public final JsonObject buildRedeemRequest(int coins) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("coins", coins);
        return requestParams;
    }

    @Override
    public void handleSuccess(Bundle data, String tag) {
        // These two tags are the ones the error callbacks pass to handleError. A matching tag
        // repeats either the history load or the redeem with pendingCoins.
        if (tag.equals("API_CREDIT_HISTORY")) {
            loadCreditHistory();
        }
        if (tag.equals("API_REDEEM_SMS_THROUGH_COINS")) {
            redeemSmsThroughCoins(pendingCoins);
        }
    }
}
