/*
 * Dagger factory that builds AttachmentUploadPresenter from three providers: the API delegate, the
 * scheduler provider and the disposable container. create wraps the providers, and get resolves
 * each one and passes the values to newInstance, which calls the constructor.
 */
package app.attachment.upload;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentUploadPresenter_Factory implements Factory<AttachmentUploadPresenter> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeProvider;

  public AttachmentUploadPresenter_Factory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeProvider = compositeProvider;
  }

  @Override
  public AttachmentUploadPresenter get() {
    // Each get asks every provider once and returns a new presenter; whether the dependencies are
    // shared between presenters depends on how the providers are scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeProvider.get());
  }

  public static AttachmentUploadPresenter_Factory create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeProvider) {
    return new AttachmentUploadPresenter_Factory(dataManagerProvider, schedulerProvider, compositeProvider);
  }

  public static AttachmentUploadPresenter newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable composite) {
    // Lets code that already holds the three dependencies build the presenter without going
    // through providers.
    return new AttachmentUploadPresenter(dataManager, schedulerProvider, composite);
  }
}
