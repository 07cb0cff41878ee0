/*
 * Holds the fields of a fee payment entered on screen and sends them to the server. The view fills
 * the transaction, mode, remarks and date through setters, then calls recordPayment. That call
 * builds a JSON body from those fields, shows a placeholder, runs the request on the io scheduler
 * and handles the reply on the ui scheduler. On success the view refreshes its list and offers
 * receipt options. On failure the caretaker id goes into a Bundle under a tag, so handleSuccess
 * can call recordPayment again with the same id.
 */
package app.feemanagement.recordpayment;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.AppUtils;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;

import javax.inject.Inject;

public class RecordPaymentPresenter<V extends RecordPaymentView> extends BasePresenter<V> implements RecordPaymentMvpPresenter<V> {
    /**
     * Set by setFeeTransaction. buildPaymentParams and onPaymentRecorded read it without a null
     * check, so it must be set before recordPayment.
     */
    public FeeTransaction feeTransaction;
    public AppHelper.PaymentMode paymentMode;
    public String remarks;
    public Calendar receiptDate;

    @Inject
    public RecordPaymentPresenter(ApiDelegate mDataManager, SchedulerProvider mSchedulerProvider,
                                  CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void setPaymentMode(AppHelper.PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    @Override
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public void setReceiptDate(Calendar receiptDate) {
        this.receiptDate = receiptDate;
    }

    @Override
    public Calendar getReceiptDate() {
        return receiptDate;
    }

    @Override
    public FeeTransaction getFeeTransaction() {
        return feeTransaction;
    }

    @Override
    public AppHelper.PaymentMode getPaymentMode() {
        return paymentMode;
    }

    /**
     * Reads feeTransaction, paymentMode and receiptDate with no null check, so all three must be
     * set first. Booleans go out as 1 or 0: getSendSMS true gives sendSMS 1. The date is formatted
     * as yyyy-MM-dd.
     */
    public final JsonObject buildPaymentParams() {
        JsonObject params = new JsonObject();
        params.addProperty("instalmentId", feeTransaction.getId());
        params.addProperty("recordId", feeTransaction.getUserFeeId());
        params.addProperty("paymentMode", paymentMode.getValue());
        params.addProperty("receiptDate", AppUtils.formatDate(receiptDate.getTime(), "yyyy-MM-dd"));
        params.addProperty("remarks", remarks);
        params.addProperty("sendSMS", feeTransaction.getSendSMS() ? 1 : 0);
        params.addProperty("sendInvoice", feeTransaction.getSendInvoice() ? 1 : 0);
        return params;
    }

    @Override
    public void recordPayment(int id) {
        // Both callbacks call showLoader once the request ends.
        getMvpView().showPlaceholder();
        // an id of -1 is sent as no caretaker tutor id
        getCompositeDisposable().add(getDataManager().recordFeePayment(getDataManager().getAuthToken(), buildPaymentParams(), id != -1 ? id : null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> onPaymentRecorded(baseResponseModel),
                        throwable -> onPaymentRecordError(id, throwable)));
    }


    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        // The tag and key match those written in onPaymentRecordError, so the retry uses the same
        // caretaker tutor id.
        if (apiTag.equals("Record_Payment_API"))
            recordPayment(bundle.getInt("CARETAKER_TUTOR_ID"));
    }

    private void onPaymentRecorded(BaseResponseModel baseResponseModel) throws Exception {
        // Skips the view calls if the view was detached while the request ran.
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        getMvpView().refreshList();
        getMvpView().showReceiptOptions(feeTransaction.getSendSMS(), feeTransaction.getSendInvoice());
    }

    private void onPaymentRecordError(int id, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        final Bundle bundle = new Bundle();
        bundle.putInt("CARETAKER_TUTOR_ID", id);
        // The Bundle and tag let handleSuccess repeat the call with the same id.
        handleError((RetrofitException) throwable, bundle, "Record_Payment_API");

    }

    @Override
    public void setFeeTransaction(FeeTransaction feeTransaction) {
        this.feeTransaction = feeTransaction;
    }
}
