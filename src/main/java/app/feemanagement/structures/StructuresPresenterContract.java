/*
 * Declares the fetch and delete actions that a structures presenter adds to PresenterView.
 */
package app.feemanagement.structures;

import app.ui.base.PresenterView;

public interface StructuresPresenterContract<V extends StructuresView> extends PresenterView<V> {
  void fetchStructures(int tutorId);

  void deleteStructure(int id, int tutorId);
}
