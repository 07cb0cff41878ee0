/*
 * Declares the contract for loading a tutor's batches, joining batch names into one string and
 * changing a fee setting's ezEMI status.
 */
package feestructure.presenter;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface BatchSelectionPresenter <V extends BatchSelectionView> extends PresenterView<V> {

    void fetchBatches(int tutorId);

    String joinBatchNames(ArrayList<BatchBaseModel> batchBaseList);

    void updateEzEmiStatus(int id, int ezEMIAllowed, int tutorId);

}
