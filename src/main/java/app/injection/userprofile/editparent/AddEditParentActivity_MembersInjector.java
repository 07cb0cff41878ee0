package app.injection.userprofile.editparent;

import co.valmera.app.ui.common.userprofile.editparent.AddEditParentActivity;

import dagger.MembersInjector;

/**
 * Sets the parent-contacts presenter on an AddEditParentActivity, with the view typed as
 * ParentContactsMvpView.
 */
public final class AddEditParentActivity_MembersInjector implements MembersInjector<AddEditParentActivity> {
  public static void injectPresenter(
      AddEditParentActivity instance, ParentContactsMvpPresenter<ParentContactsMvpView> presenter) {
    // The field is replaced as given, and a null is not rejected.
    instance.presenter = presenter;
  }
}
