/*
 * Binds NotificationMvpPresenter for NotificationMvpView. Each get() takes a NotificationPresenter
 * from the provider, and ActivityModule.provideNotificationMvpPresenter returns it as the
 * interface type. checkNotNullFromProvides throws a NullPointerException if that value is null.
 * Whether callers share one presenter depends on the provider's scope, since the factory itself
 * caches nothing.
 */
package app.di.factory;

import app.di.createnotifications.NotificationMvpPresenter;
import app.di.createnotifications.NotificationMvpView;
import app.di.createnotifications.NotificationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationMvpPresenterFactory implements Factory<NotificationMvpPresenter<NotificationMvpView>> {

  public final ActivityModule module;

  /**
   * This provider is resolved only inside get(), never at construction.
   */
  public final Provider<NotificationPresenter<NotificationMvpView>> providerProvider;

  public NotificationMvpPresenterFactory(
          ActivityModule module, Provider<NotificationPresenter<NotificationMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NotificationMvpPresenter<NotificationMvpView> get() {
    return proxyProvideNotificationMvpPresenter(module, providerProvider.get());
  }

  public static NotificationMvpPresenterFactory create(
      ActivityModule module, Provider<NotificationPresenter<NotificationMvpView>> providerProvider) {
    return new NotificationMvpPresenterFactory(module, providerProvider);
  }

  public static NotificationMvpPresenter<NotificationMvpView> proxyProvideNotificationMvpPresenter(
      ActivityModule instance, NotificationPresenter<NotificationMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationMvpPresenter(provider));
  }
}
