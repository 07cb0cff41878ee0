/*
 * Drives the instalments screen for one fee record. The caller sets the record, the instalments
 * and the all-selected flag. The presenter turns them into JSON bodies and API calls to create,
 * fetch, update or delete the record. Each request calls showPlaceholder, runs on the io
 * scheduler, delivers on the ui scheduler and is held in the shared CompositeDisposable. Success
 * handlers update the view, finish the screen or, after a fetch, replace the stored record. Error
 * handlers put the caretaker tutor id in a Bundle and pass it to handleError with a tag, and
 * handleSuccess uses that tag to repeat the same request.
 */
package app.ui.tutor.feerecord.installments;

import android.os.Bundle;
import android.text.TextUtils;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.data.model.payments.feerecord.FeeRecordModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.tutor.feemanagement.record.FeeRecordResponse;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

public class PaymentsInstallmentsPresenter<V extends PaymentsInstallmentsMvpView> extends BasePresenter<V> implements PaymentsInstallmentsMvpPresenter<V> {

    /**
     * getStudentNames copes with null here, but the requests, the body builders, getDueAmount and
     * getTotalPayable read it directly, so setFeeRecord must run before them.
     */
    public FeeRecord feeRecord;
    /**
     * Read only by getInstalments and getPendingAmount. The request bodies take their instalments
     * from feeRecord.getInstalments() instead, so these are separate lists unless the caller
     * passes the same one.
     */
    public ArrayList<FeeRecordInstalment> instalments;
    /**
     * Only picks the label form in getStudentNames; the create body sends
     * feeRecord.getLocalIsAllSelected() instead.
     */
    public boolean allSelected;

    @Inject
    public PaymentsInstallmentsPresenter(ApiDelegate context, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(context, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchFeeRecord(int caretakerTutorId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getFeeRecord(getDataManager().getAuthToken(), feeRecord.getId(), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onFetchFeeRecordSuccess(response),
                        throwable -> onFetchFeeRecordError(caretakerTutorId, throwable)));
    }

    @Override
    public void setFeeRecord(FeeRecord feeRecord) {
        this.feeRecord = feeRecord;
    }

    @Override
    public void updateFeeRecord(int caretakerTutorId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .updateFeeRecord(getDataManager().getAuthToken(), buildUpdateFeeRecordBody(), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onUpdateFeeRecordSuccess(response),
                        throwable -> onUpdateFeeRecordError(caretakerTutorId, throwable)));
    }

    @Override
    public void setInstalments(ArrayList<FeeRecordInstalment> instalments) {
        this.instalments = instalments;
    }

    @Override
    public String getStudentNames() {
        if (feeRecord != null) {
            if (allSelected) {
                if (feeRecord.getLocalSelectedStudents() != null) {
                    if (feeRecord.getLocalSelectedStudents().size() == 1)
                        return feeRecord.getLocalSelectedStudents().get(0).getName();
                    else
                        return feeRecord.getLocalSelectedStudents().get(0).getName() + ValmeraApplication.context.getString(R.string.and_space) + (feeRecord.getLocalSelectedStudents().size() - 1) + ValmeraApplication.context.getString(R.string.space_more);
                } else
                    return "";
            } else {
                return feeRecord.getStudent().getName();
            }
        } else {
            return "";
        }
    }

    @Override
    public FeeRecord getFeeRecord() {
        return feeRecord;
    }

    @Override
    public ArrayList<FeeRecordInstalment> getInstalments() {
        return instalments;
    }

    @Override
    public void createFeeRecord(int caretakerTutorId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .createFeeRecord(getDataManager().getAuthToken(), buildCreateFeeRecordBody(), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onCreateFeeRecordSuccess(response),
                        throwable -> onCreateFeeRecordError(caretakerTutorId, throwable)));

    }

    @Override
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    @Override
    public double getPendingAmount() {
        double amount = 0;
        for (FeeRecordInstalment instalment : instalments)
            if (instalment.getIsPaid() == AppHelper.TriState.NO.getValue())
                amount += instalment.getDiscountedAmount();
        return amount;
    }

    // Repeats the call that was stored under the given tag
    @Override
    public void handleSuccess(Bundle data, String apiTag) {
        // A null or unknown tag does nothing. Each tag matches the one its error handler passes to
        // handleError, and the retry reads CARETAKER_TUTOR_ID back, so -1 maps to null again.
        if (apiTag != null) {
            switch (apiTag) {
                case "Get_Fee_Record_API":
                    fetchFeeRecord(data.getInt("CARETAKER_TUTOR_ID"));
                    break;
                case "Delete_Fee_Record_API":
                    deleteFeeRecord(data.getInt("CARETAKER_TUTOR_ID"));
                    break;
                case "Create_Fee_Record_API":
                    createFeeRecord(data.getInt("CARETAKER_TUTOR_ID"));
                    break;
                case "Update_Fee_Record_API":
                    updateFeeRecord(data.getInt("CARETAKER_TUTOR_ID"));
                    break;
            }
        }
    }

    /**
     * The response body is not read; the view gets a message, then showLoader, then finishScreen.
     */
    private void onUpdateFeeRecordSuccess(FeeRecordResponse response) throws Exception {
        if (!isViewAttached())
            return;
        getView().showErrorCode(R.string.record_updated_successfully);
        getView().showLoader();
        getView().finishScreen();
    }

    /**
     * If the response carries a link, the screen stays open and shows it; otherwise the screen
     * shows the success message, calls showCreateSuccess and finishes.
     */
    private void onCreateFeeRecordSuccess(FeeRecordResponse response) throws Exception {
        if (!isViewAttached())
            return;
        getView().showLoader();
        if (response.getData() != null && response.getData().getLink() != null) {
            getView().showCreatedLink(response.getData().getLink());
        } else {
            getView().showErrorCode(R.string.record_created_successfully);
            getView().showCreateSuccess();
            getView().finishScreen();
        }
    }

    /**
     * The stored record is replaced before refreshInstalments, so anything read through
     * getFeeRecord during the refresh already sees the fetched record; the instalments field is
     * not touched.
     */
    private void onFetchFeeRecordSuccess(FeeRecordModel feeRecordModel) throws Exception {
        if (!isViewAttached())
            return;
        setFeeRecord(feeRecordModel.getFeeRecord());
        getView().showLoader();
        getView().refreshInstalments();
    }

    /**
     * Only the caretaker id is kept for the retry; the body is rebuilt from the stored record when
     * updateFeeRecord runs again.
     */
    private void onUpdateFeeRecordError(int caretakerTutorId, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
        this.handleError((RetrofitException) throwable, bundle, "Update_Fee_Record_API");
    }

    /**
     * The only error handler that also calls showFetchProgress before passing the error on.
     */
    private void onFetchFeeRecordError(int caretakerTutorId, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        getView().showFetchProgress();
        Bundle bundle = new Bundle();
        bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
        this.handleError((RetrofitException) throwable, bundle, "Get_Fee_Record_API");
    }

    /**
     * notifyFeeRecordDeleted runs before finishScreen, so the view is told about the deletion
     * while it is still open.
     */
    private void onDeleteFeeRecordSuccess(BaseResponseModel response) throws Exception {
        if (!isViewAttached())
            return;
        getView().showErrorCode(R.string.record_deleted_successfully);
        getView().showLoader();
        getView().notifyFeeRecordDeleted();
        getView().finishScreen();
    }

    private void onCreateFeeRecordError(int caretakerTutorId, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
        this.handleError((RetrofitException) throwable, bundle, "Create_Fee_Record_API");
    }

    private void onDeleteFeeRecordError(int caretakerTutorId, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
        this.handleError((RetrofitException) throwable, bundle, "Delete_Fee_Record_API");
    }

    /**
     * Builds the create body from the stored record. Both student loops iterate the local lists
     * directly, so the selected and deselected lists must not be null.
     */
    public final JsonObject buildCreateFeeRecordBody() {
        JsonObject params = new JsonObject();
        params.addProperty("structureId", feeRecord.getStructureId());
        JsonArray studentArray = new JsonArray();
        for(StudentBaseModel student : feeRecord.getLocalSelectedStudents())
            studentArray.add(student.getStudentId());
        params.add("studentId", studentArray);
        // Gson reads the local filter string as a JSON array, so "[3,5]" becomes [3,5].
        JsonArray filterBatches = (new Gson()).fromJson(feeRecord.getLocalFilterString(), JsonArray.class);
        params.add("filterBatchIds", filterBatches);
        params.addProperty("isAllSelected", feeRecord.getLocalIsAllSelected());
        JsonArray deselectedArray = new JsonArray();
        for(StudentBaseModel student : feeRecord.getLocalDeselectedStudents())
            deselectedArray.add(student.getStudentId());
        params.add("unselectedIdArr", deselectedArray);
        params.addProperty("name", feeRecord.getName());
        params.addProperty("handlingFeePayerType", feeRecord.getHandlingFeePayerType());
        // A type of -1 leaves gstinType out of the body.
        if(feeRecord.getGstType() != -1)
            params.addProperty("gstinType", feeRecord.getGstType());
        params.addProperty("discount", feeRecord.getDiscount());
        params.addProperty("amount", feeRecord.getDiscountedAmount());
        params.addProperty("dateOfJoining", feeRecord.getDateOfJoining());
        JsonArray instArray = new JsonArray();
        // New instalments carry no id, paid state or receipt. Remarks go only when non-empty, so
        // both null and "" leave the key out.
        for(FeeRecordInstalment inst : feeRecord.getInstalments()) {
            JsonObject param = new JsonObject();
            param.addProperty("instalmentAmount", inst.getDiscountedAmount());
            if(!TextUtils.isEmpty(inst.getRemarks()))
                param.addProperty("remarks", inst.getRemarks());
            param.addProperty("dueDate", inst.getDueDate());
            param.addProperty("isActive", inst.getIsActive());
            param.addProperty("ezEMIActive", inst.getEzEMIActive());
            instArray.add(param);
        }
        params.add("instalments", instArray);
        return params;
    }

    /**
     * Builds the smaller update body: students, structure, name, joining date and gstinType are
     * not sent.
     */
    public final JsonObject buildUpdateFeeRecordBody() {
        JsonObject params = new JsonObject();
        params.addProperty("id", feeRecord.getId());
        params.addProperty("discount", feeRecord.getDiscount());
        params.addProperty("amount", feeRecord.getDiscountedAmount());
        params.addProperty("handlingFeePayerType", feeRecord.getHandlingFeePayerType());
        JsonArray instArray = new JsonArray();
        for(FeeRecordInstalment inst : feeRecord.getInstalments()) {
            JsonObject param = new JsonObject();
            // An instalment id of 0 marks a new instalment, so it is sent without id, paid
            // state and receipt.
            if(inst.getId() != 0) {
                param.addProperty("id", inst.getId());
                param.addProperty("isPaid", inst.getIsPaid());
                param.addProperty("paymentMode", inst.getPaymentMode());
                param.addProperty("receiptDate", inst.getReceiptDate());
                param.addProperty("receiptUrl", inst.getReceiptUrl());
            }
            // Every instalment, new or existing, carries its discounted amount, due date, both
            // active flags and any non-empty remarks.
            param.addProperty("instalmentAmount", inst.getDiscountedAmount());
            if(!TextUtils.isEmpty(inst.getRemarks()))
                param.addProperty("remarks", inst.getRemarks());
            param.addProperty("dueDate", inst.getDueDate());
            param.addProperty("isActive", inst.getIsActive());
            param.addProperty("ezEMIActive", inst.getEzEMIActive());
            instArray.add(param);
        }
        params.add("instalments", instArray);
        return params;
    }

    @Override
    public double getDueAmount() {
        return feeRecord.getDiscountedAmount() - feeRecord.getDiscountedAmountPaid();
    }

    /**
     * For any other tax type, the discounted paid amount is returned unchanged.
     */
    @Override
    public double getTotalPayable() {
        // When fees exclude tax, the paid amount is raised by getTaxPercentage as a percent, for
        // example 1000 at 18 gives 1180.
        return feeRecord.getTaxType() == AppHelper.TaxMode.FEES_EXCLUDING_TAX.getValue() ?
                (feeRecord.getDiscountedAmountPaid() + feeRecord.getDiscountedAmountPaid() * getTaxPercentage() / 100.0) :
                feeRecord.getDiscountedAmountPaid();
    }

    @Override
    public boolean isAllSelected() {
        return allSelected;
    }

    @Override
    public void deleteFeeRecord(int caretakerTutorId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .deleteFeeRecord(getDataManager().getAuthToken(), feeRecord.getId(), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onDeleteFeeRecordSuccess(response),
                        throwable -> onDeleteFeeRecordError(caretakerTutorId, throwable)));
    }

}
