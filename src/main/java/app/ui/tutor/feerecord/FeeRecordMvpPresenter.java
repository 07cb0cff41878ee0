/*
 * Declares the state a fee record screen presenter keeps between steps: the selected and
 * deselected student lists, a filter string, the chosen fee structure and the list of structures,
 * a position and a date. Most of these have a setter and a getter; the structure list has only a
 * setter. It also declares one request, updateEzCredStatus, which changes a status on the fee
 * settings.
 */
package app.ui.tutor.feerecord;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;

import app.ui.base.PresenterView;

import java.util.ArrayList;
import java.util.Calendar;

public interface FeeRecordMvpPresenter<V extends FeeRecordMvpView> extends PresenterView<V> {
    void setDeselectedStudents(ArrayList<StudentBaseModel> deselectedStudents);

    void setSelectedStudents(ArrayList<StudentBaseModel> selectedStudents);

    void setFilterString(String filterString);

    void setFeeStructure(FeeStructure feeStructure);

    void setPosition(int position);

    String getFilterString();

    void setFeeStructures(ArrayList<FeeStructure> feeStructures);

    ArrayList<StudentBaseModel> getDeselectedStudents();

    void updateEzCredStatus(int settingsId, int status, int caretakerTutorId);

    void setDate(Calendar date);

    int getPosition();

    FeeStructure getFeeStructure();

    Calendar getDate();

    ArrayList<StudentBaseModel> getSelectedStudents();
}
