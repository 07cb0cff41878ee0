/*
 * Submits a student fee payment and reports the outcome to the attached view. payFee builds a JSON
 * body from the amounts, payment id and installment ids, then sends it with the stored auth token
 * and an optional student id. The result is handled on the ui scheduler. On a RetrofitException,
 * the error handler packs every argument into a Bundle under fixed keys and calls handleError with
 * the REGISTER_PAYMENT_API tag; handleSuccess reads those same keys and calls payFee again.
 * selectedFee is separate state that the screen sets and reads.
 */
package app.ui.student.payfee.di;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

public class PayFeePresenter<V extends PayFeeView> extends BasePresenter<V>
        implements PayFeeContract<V> {

    /**
     * The value is -1 until setSelectedFee is called, and in this class only the getter reads it.
     */
    public float selectedFee = -1;

    @Inject
    public PayFeePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider,
                           io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public float getSelectedFee() {
        return selectedFee;
    }

    @Override
    public void setSelectedFee(float fee) {
        this.selectedFee = fee;
    }

    @Override
    public String getPaymentId() {
        // Returns getUserMobile from the data manager, while getPaymentToken below returns
        // getUserEmail.
        return getDataManager().getUserMobile();
    }

    @Override
    public Integer getStudentId() {
        // For a student user this is null, so the request carries no student id; otherwise the
        // stored sort order is used as the id.
        return isStudentUser() ? null : getDataManager().getSortOrder();
    }

    @Override
    public String getPaymentToken() {
        return getDataManager().getUserEmail();
    }

    @Override
    public void handleSuccess(Bundle data, String apiTag) {
        if(apiTag.equals("REGISTER_PAYMENT_API")) {
            long amount = data.getLong("param_amout");
            long handlingFee = data.getLong("param_handling_fee");
            int studentId = data.getInt("param_student_id");
            // Undoes the -1 sentinel written in onPaymentError: a stored -1 becomes null, and any
            // other value, such as 42, stays 42.
            Integer id = (studentId==-1) ? null : studentId;
            String paymentId = data.getString("param_payment_id");
            ArrayList<Integer> installmentIdList = data.getIntegerArrayList("PARAM_INSTALLMENT_LIST");
            payFee(amount, handlingFee, id, paymentId, installmentIdList);
        }
    }

    @Override
    public void payFee(long amount, long handlingFee, Integer studentId,
                       String paymentId, ArrayList<Integer> installmentIds) {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .payStudentTransaction(getDataManager().getAuthToken(), studentId,
                        buildPaymentRequest(amount, handlingFee, paymentId, installmentIds))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onPaymentResponse, throwable -> onPaymentError(
                        amount, handlingFee, studentId, paymentId, installmentIds, throwable)));
    }

    /**
     * For example, amount 1500, handling fee 30, payment id p1 and ids [4, 7] give {amount:1500,
     * handlingFee:30, instalments:[4,7], paymentTransactionId:p1}. An empty list gives an empty
     * array, and a null list throws NullPointerException in the loop.
     */
    public final JsonObject buildPaymentRequest(long amount, long handlingFee,
                                   String paymentId, ArrayList<Integer> installmentIds) {
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("amount", amount);
        jsonData.addProperty("handlingFee", handlingFee);
        JsonArray installmentsArray = new JsonArray();
        for(Integer id : installmentIds) {
            installmentsArray.add(id);
        }
        jsonData.add("instalments", installmentsArray);
        jsonData.addProperty("paymentTransactionId", paymentId);
        return jsonData;
    }

    private void onPaymentResponse(BaseResponseModel model) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        getMvpView().showPaymentSuccess();
        getMvpView().refreshList();
    }

    private void onPaymentError(long amount, long handlingFee, Integer studentId,
                                String paymentId, ArrayList<Integer> installmentIds,
                                Throwable throwable) throws Exception{
        if (!isViewAttached()) {
            return;
        }
        // While the view is attached, showPaymentFailed runs for every error type, and it runs
        // before showLoader, which is the reverse of the order on the success path.
        getMvpView().showPaymentFailed();
        getMvpView().showLoader();
        Bundle data = new Bundle();
        data.putLong("param_amout", amount);
        data.putLong("param_handling_fee",  handlingFee);
        int id = (studentId==null) ? -1 : studentId;
        data.putInt("param_student_id", id);
        data.putString("param_payment_id", paymentId);
        data.putIntegerArrayList("PARAM_INSTALLMENT_LIST", installmentIds);
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = ((RetrofitException) throwable);
            handleError(retrofitException, data, "REGISTER_PAYMENT_API");
        }
    }
}
