/*
 * Injects LandingActivity's presenter: injectMembers(instance) draws one presenter from the
 * provider and passes it to the static overload, which writes the field.
 */
package app.di.landing;

import co.valmera.app.ui.common.notifications.landing.LandingActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LandingInjector implements MembersInjector<LandingActivity> {
  private final Provider<LandingContract<LandingView>> presenterProvider;

  public LandingInjector(Provider<LandingContract<LandingView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LandingActivity instance) {
    injectMembers(instance, presenterProvider.get());
  }


    /**
     * Assigns the presenter as given, without a null check, so a caller can set it without a
     * provider.
     */
    public static void injectMembers(LandingActivity instance, LandingContract<LandingView> presenter) {
        instance.presenter = presenter;
    }

}
