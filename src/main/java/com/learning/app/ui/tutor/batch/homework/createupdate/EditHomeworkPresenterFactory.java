/*
 * Dagger factory producing BatchFilterViewModel from three providers: the API delegate, a
 * SessionViewModel and an AttachmentViewModel. get() draws one value from each provider per call
 * and builds a new view model through newInstance, and create() keeps the providers unresolved
 * until then. Unlike the presenter factories, no scheduler or composite disposable is supplied.
 */
package com.learning.app.ui.tutor.batch.homework.createupdate;

import app.homework.createupdate.BatchFilterViewModel;
import app.network.api.ApiDelegate;
import app.ui.base.AttachmentViewModel;
import app.ui.base.SessionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditHomeworkPresenterFactory implements Factory<BatchFilterViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public final Provider<AttachmentViewModel> attachmentViewModelProvider;

  public EditHomeworkPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SessionViewModel> sessionViewModelProvider,
      Provider<AttachmentViewModel> attachmentViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
    this.attachmentViewModelProvider = attachmentViewModelProvider;
  }

  @Override
  public BatchFilterViewModel get() {
    // Providers are read in the constructor's order: data manager, session, attachment.
    return newInstance(dataManagerProvider.get(), sessionViewModelProvider.get(), attachmentViewModelProvider.get());
  }

  public static EditHomeworkPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SessionViewModel> sessionViewModelProvider,
      Provider<AttachmentViewModel> attachmentViewModelProvider) {
    return new EditHomeworkPresenterFactory(dataManagerProvider, sessionViewModelProvider, attachmentViewModelProvider);
  }

  /**
   * Builds the view model directly when the three dependencies are already resolved.
   */
  public static BatchFilterViewModel newInstance(ApiDelegate dataManager,
      SessionViewModel sessionViewModel, AttachmentViewModel attachmentViewModel) {
    return new BatchFilterViewModel(dataManager, sessionViewModel, attachmentViewModel);
  }
}
