package app.ui.faculty;

import app.network.api.ApiDelegate;

import app.ui.base.SessionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FacultyViewModel from a SessionViewModel and the API delegate; unlike the presenter
 * factories, it takes no scheduler or disposable container.
 */
public final class ContentModelFactory implements Factory<FacultyViewModel> {
  public ContentModelFactory(final Provider<SessionViewModel> repository,
      final Provider<ApiDelegate> dataManager) {
    this.repository = repository;
    this.dataManager = dataManager;
  }

  @Override
  public FacultyViewModel get() {
    // Both providers are resolved on every call, so each get() returns a separate view model.
    return newInstance(this.repository.get(), this.dataManager.get());
  }

  public static ContentModelFactory create(final Provider<SessionViewModel> repository,
      final Provider<ApiDelegate> dataManager) {
    return new ContentModelFactory(repository, dataManager);
  }

  /**
   * Argument order must match the FacultyViewModel constructor, with the session model first.
   */
  public static FacultyViewModel newInstance(final SessionViewModel repository,
      final ApiDelegate dataManager) {
    return new FacultyViewModel(repository, dataManager);
  }

  public final Provider<SessionViewModel> repository;

  public final Provider<ApiDelegate> dataManager;
}
