package app.wellenia;

import dagger.MembersInjector;

/**
 * Despite the class name, this targets WelleNiaFragment. It sets the fragment's presenter
 * field directly.
 */
public final class ReportActivityMembersInjector implements MembersInjector<WelleNiaFragment> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(WelleNiaFragment instance) {
  }

  public static void injectPresenter(WelleNiaFragment instance,
      CardActionsView<DynamicCardBindingView> presenter) {
    // Replaces the current presenter unconditionally. Null is stored if passed.
    instance.presenter = presenter;
  }
}
