/*
 * Gives a SolleVikActivity its presenter. injectMembers takes one presenter from the provider and
 * passes it to injectPresenter, which writes the activity's presenter field.
 */
package app.sollevik.di;

import co.valmera.app.ui.common.sollevik.SolleVikActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The wildcard presenter type lets any SolleVikPresenterContract be assigned, with no view
 * type checked here.
 */
public final class SolleVikActivityMembersInjector implements MembersInjector<SolleVikActivity> {
  private final Provider<SolleVikPresenterContract<?>> presenterProvider;

  public SolleVikActivityMembersInjector(Provider<SolleVikPresenterContract<?>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SolleVikActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Overwrites the field on each call; it can be called without a provider when a presenter is
   * already at hand.
   */
  public static void injectPresenter(SolleVikActivity instance,
      SolleVikPresenterContract<?> presenter) {
    instance.presenter = presenter;
  }
}
