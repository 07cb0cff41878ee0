/*
 * Callbacks the select presenter drives: an item to add, fee structures to show, closing the
 * course or subject dialog, and the loading state.
 */
package app.ui.tutor.selectitem;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.payments.structure.FeeStructure;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface SelectMvpView extends SessionView {

    void dismissCourseDialog();

    void addItem(NameId courses);

    void showStructures(ArrayList<FeeStructure> structures);

    void dismissSubjectDialog();

    void showLoading();

    void hideLoading();

}
