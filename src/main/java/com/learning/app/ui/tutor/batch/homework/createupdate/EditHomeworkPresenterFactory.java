package com.learning.app.ui.tutor.batch.homework.createupdate;

import app.homework.createupdate.BatchFilterViewModel;
import app.network.api.ApiDelegate;
import app.ui.base.AttachmentViewModel;
import app.ui.base.SessionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BatchFilterViewModel on each get(); no schedulers or disposables are passed in.
 */
public final class EditHomeworkPresenterFactory implements Factory<BatchFilterViewModel> {
  public final Provider<ApiDelegate> providers;

  public final Provider<SessionViewModel> userProvider;

  public final Provider<AttachmentViewModel> attachmentViewModel;

  public EditHomeworkPresenterFactory(Provider<ApiDelegate> providers,
      Provider<SessionViewModel> userProvider,
      Provider<AttachmentViewModel> attachmentViewModel) {
    this.providers = providers;
    this.userProvider = userProvider;
    this.attachmentViewModel = attachmentViewModel;
  }

  @Override
  public BatchFilterViewModel get() {
    return newInstance(providers.get(), userProvider.get(), attachmentViewModel.get());
  }

  public static EditHomeworkPresenterFactory create(Provider<ApiDelegate> providers,
      Provider<SessionViewModel> userProvider,
      Provider<AttachmentViewModel> attachmentViewModel) {
    return new EditHomeworkPresenterFactory(providers, userProvider, attachmentViewModel);
  }

  /**
   * Order must match the BatchFilterViewModel constructor: delegate, session, then attachment view
   * model.
   */
  public static BatchFilterViewModel newInstance(ApiDelegate providers,
      SessionViewModel userProvider, AttachmentViewModel attachmentViewModel) {
    return new BatchFilterViewModel(providers, userProvider, attachmentViewModel);
  }
}
