/*
 * Extends SessionView with the calls StructuresPresenter makes: showing a loaded structure,
 * reporting a failed load and confirming a deleted id.
 */
package app.feemanagement.structures;

import co.valmera.app.data.model.payments.structure.FeeStructureModel;

import app.ui.base.SessionView;

public interface StructuresView extends SessionView {
  void showStructure(FeeStructureModel feeStructureModel);

  void showStructuresError();

  void onStructureDeleted(int id);
}
