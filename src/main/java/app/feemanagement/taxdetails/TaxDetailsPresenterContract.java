/*
 * Declares updateTaxDetails as the single action a tax details presenter adds to PresenterView.
 */
package app.feemanagement.taxdetails;

import co.valmera.app.data.model.payments.settings.FeeSettings;

import app.ui.base.PresenterView;

public interface TaxDetailsPresenterContract<V extends TaxDetailsView> extends PresenterView<V> {
  void updateTaxDetails(FeeSettings feeSettings, int tutorId);
}
