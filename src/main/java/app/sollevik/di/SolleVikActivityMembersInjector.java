package app.sollevik.di;

import co.valmera.app.ui.common.sollevik.SolleVikActivity;

import dagger.MembersInjector;

/**
 * The wildcard presenter type lets any SolleVikPresenterContract be assigned, with no view
 * type checked here.
 */
public final class SolleVikActivityMembersInjector implements MembersInjector<SolleVikActivity> {
  public static void injectPresenter(SolleVikActivity instance,
      SolleVikPresenterContract<?> presenter) {
    // Overwrites the activity's presenter field directly, with no null check.
    instance.presenter = presenter;
  }
}
