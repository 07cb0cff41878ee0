/*
 * Contract for creating and updating a fee structure with its instalments, both scoped to a tutor
 * id; updates also report whether auto structuring changed.
 */
package feestructure.presenter.installments;

import co.valmera.app.data.model.payments.structure.FeeStructure;

import app.ui.base.PresenterView;

public interface StructureInstallmentsPresenter <V extends StructureInstallmentsView>
        extends PresenterView<V> {

    void sendStructure(FeeStructure feeStructure, int tutorId);

    void updateStructure(FeeStructure feeStructure, int tutorId, boolean autoStructureChanged);
}
