/*
 * Gives an AddEditParentActivity its presenter. The provider set in the constructor is asked once
 * per injectMembers call for a ParentContactsMvpPresenter typed on ParentContactsMvpView. That
 * value is handed to the static injectPresenter, which assigns it to the activity's field.
 */
package app.injection.userprofile.editparent;

import co.valmera.app.ui.common.userprofile.editparent.AddEditParentActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddEditParentActivity_MembersInjector implements MembersInjector<AddEditParentActivity> {
  private final Provider<ParentContactsMvpPresenter<ParentContactsMvpView>> presenterProvider;

  public AddEditParentActivity_MembersInjector(Provider<ParentContactsMvpPresenter<ParentContactsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddEditParentActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable on its own to set a specific presenter; it copies no state and keeps no reference to
   * the activity.
   */
  public static void injectPresenter(
      AddEditParentActivity instance, ParentContactsMvpPresenter<ParentContactsMvpView> presenter) {
    instance.presenter = presenter;
  }
}
