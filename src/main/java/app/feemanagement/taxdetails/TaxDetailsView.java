/*
 * Adds to SessionView the single call TaxDetailsPresenter makes after a successful save, passing
 * the saved settings.
 */
package app.feemanagement.taxdetails;

import co.valmera.app.data.model.payments.settings.FeeSettings;

import app.ui.base.SessionView;

public interface TaxDetailsView extends SessionView {
  void showTaxDetails(FeeSettings feeSettings);
}
