/*
 * Supplies a ReferEarnActivity with its presenter. Each injectMembers call asks the provider for a
 * presenter and hands it to injectPresenter, which writes it into a field of the activity. The
 * activity sits in another package, so that field must stay public for the assignment to compile.
 */
package app.tutor.referearn.di;

import co.valmera.app.ui.tutor.referearn.ReferEarnActivity;

import dagger.MembersInjector;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;

import javax.inject.Provider;

public final class ReferEarnActivity_MembersInjector implements MembersInjector<ReferEarnActivity> {
  private final Provider<PresenterView<SessionView>> presenterProvider;

  public ReferEarnActivity_MembersInjector(Provider<PresenterView<SessionView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReferEarnActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ReferEarnActivity instance,
      PresenterView<SessionView> presenter) {
    instance.r = presenter;
  }
}
