/*
 * Screen contract for a fee structure's create and update results, plus the prompt shown when auto
 * structuring is set.
 */
package feestructure.presenter.installments;

import co.valmera.app.data.model.payments.structure.FeeStructure;

import app.ui.base.SessionView;

public interface StructureInstallmentsView extends SessionView {

    void showStructureCreated(FeeStructure feeStructure);
  
    void showStructureUpdated(FeeStructure feeStructure);

    void showAutoStructureDialog();
}
