/*
 * Assigns the counselling presenter to a CounsellingActivity: injectMembers takes one presenter
 * from the provider, and injectPresenter writes it into the activity's presenter field.
 */
package e.a.a.w.c.counselling;

import co.valmera.app.ui.common.counselling.CounsellingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CounsellingActivityMembersInjector implements MembersInjector<CounsellingActivity> {
  private final Provider<CounsellingPresenter<CounsellingView>> presenterProvider;

  public CounsellingActivityMembersInjector(
      Provider<CounsellingPresenter<CounsellingView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CounsellingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so wiring code can set the field without building an injector.
   */
  public static void injectPresenter(CounsellingActivity instance,
      CounsellingPresenter<CounsellingView> presenter) {
    instance.presenter = presenter;
  }
}
