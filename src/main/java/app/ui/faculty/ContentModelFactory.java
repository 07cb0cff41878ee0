/*
 * Builds a FacultyViewModel from a SessionViewModel and an ApiDelegate. get() resolves both
 * providers and hands them to newInstance, which calls the view model constructor. create just
 * wraps the providers in a new factory.
 */
package app.ui.faculty;

import app.network.api.ApiDelegate;

import app.ui.base.SessionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentModelFactory implements Factory<FacultyViewModel> {
  public ContentModelFactory(final Provider<SessionViewModel> sessionViewModel,
      final Provider<ApiDelegate> dataManager) {
    this.sessionViewModel = sessionViewModel;
    this.dataManager = dataManager;
  }

  @Override
  public FacultyViewModel get() {
    // The session view model is fetched before the data manager, and each get() returns a new
    // FacultyViewModel.
    return newInstance(this.sessionViewModel.get(), this.dataManager.get());
  }

  public static ContentModelFactory create(final Provider<SessionViewModel> sessionViewModel,
      final Provider<ApiDelegate> dataManager) {
    return new ContentModelFactory(sessionViewModel, dataManager);
  }

  public static FacultyViewModel newInstance(final SessionViewModel sessionViewModel,
      final ApiDelegate dataManager) {
    return new FacultyViewModel(sessionViewModel, dataManager);
  }

  public final Provider<SessionViewModel> sessionViewModel;

  public final Provider<ApiDelegate> dataManager;
}
