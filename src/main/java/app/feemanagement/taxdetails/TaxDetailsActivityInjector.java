/*
 * Gives a TaxDetailsActivity its presenter through Dagger's MembersInjector. injectMembers fetches
 * one presenter from the provider and hands it to the static injectPresenter.
 */
package app.feemanagement.taxdetails;

import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TaxDetailsActivityInjector implements MembersInjector<TaxDetailsActivity> {
  private final Provider<TaxDetailsPresenterContract<TaxDetailsView>> presenterProvider;

  public TaxDetailsActivityInjector(Provider<TaxDetailsPresenterContract<TaxDetailsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TaxDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectPresenter(
      TaxDetailsActivity instance, TaxDetailsPresenterContract<TaxDetailsView> presenter) {
    // The field is set from outside the activity's package, so it must stay public.
    instance.presenter = presenter;
  }
}
