/*
 * Builds AttachmentsViewModel instances for Dagger from an ApiDelegate provider and a
 * SessionViewModel provider. get() resolves both on each call and passes them to newInstance.
 * create only wraps the providers. newInstance can be called directly with resolved values.
 */
package app.createtest.setup;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupPresenterFactory implements Factory<AttachmentsViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public SetupPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public AttachmentsViewModel get() {
    // A new AttachmentsViewModel is made on every call. Any sharing comes only from how the
    // provided ApiDelegate and SessionViewModel are scoped.
    return newInstance(dataManagerProvider.get(), sessionViewModelProvider.get());
  }

  public static SetupPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new SetupPresenterFactory(dataManagerProvider, sessionViewModelProvider);
  }

  public static AttachmentsViewModel newInstance(ApiDelegate dataManager,
      SessionViewModel sessionViewModel) {
    return new AttachmentsViewModel(dataManager, sessionViewModel);
  }
}
