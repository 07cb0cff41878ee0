/*
 * Produces an EditProfileMvpPresenter typed on EditProfileMvpView. On every get() it takes an
 * EditProfilePresenter from the held provider and runs it through
 * ActivityModule.editProfileMvpPresenter. The factory itself stores no produced value.
 */
package app.di.factory;

import app.ui.profile.edit.EditProfileMvpPresenter;
import app.ui.profile.edit.EditProfileMvpView;
import app.ui.profile.edit.EditProfilePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilterFactory implements Factory<EditProfileMvpPresenter<EditProfileMvpView>> {
  public final ActivityModule module;

  public final Provider<EditProfilePresenter<EditProfileMvpView>> providerProvider;

  public FilterFactory(
      ActivityModule module,
      Provider<EditProfilePresenter<EditProfileMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public EditProfileMvpPresenter<EditProfileMvpView> get() {
    return provideFilter(module, providerProvider.get());
  }

  public static FilterFactory create(
      ActivityModule module,
      Provider<EditProfilePresenter<EditProfileMvpView>> providerProvider) {
    return new FilterFactory(module, providerProvider);
  }

  /**
   * Static entry point that get() also uses. It throws NullPointerException when
   * editProfileMvpPresenter returns null rather than letting null escape.
   */
  public static EditProfileMvpPresenter<EditProfileMvpView> provideFilter(
      ActivityModule instance, EditProfilePresenter<EditProfileMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(
        instance.editProfileMvpPresenter(provider));
  }
}
