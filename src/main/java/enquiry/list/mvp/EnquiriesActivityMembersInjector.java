/*
 * Supplies an EnquiriesActivity with its presenter. injectMembers takes a value from the provider
 * on each call and hands it to the static injectPresenter, which writes the activity's presenter
 * field directly.
 */
package enquiry.list.mvp;

import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiriesActivityMembersInjector implements MembersInjector<EnquiriesActivity> {

  private final Provider<EnquiriesPresenterContract<EnquiriesMvpView>> presenterProvider;

  public EnquiriesActivityMembersInjector(
      Provider<EnquiriesPresenterContract<EnquiriesMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EnquiriesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable without an injector instance. It overwrites any presenter the activity already holds.
   */
  public static void injectPresenter(EnquiriesActivity instance,
      EnquiriesPresenterContract<EnquiriesMvpView> presenter) {
    instance.presenter = presenter;
  }
}
