/*
 * get asks the provider for a NotificationPresenterImpl on NotificationView, and provide hands it
 * to ActivityModule.provideNotificationPresenter. The result is returned after
 * checkNotNullFromProvides confirms it is not null.
 */
package app.di.factory;

import app.di.notificationpanel.NotificationPresenter;
import app.di.notificationpanel.NotificationPresenterImpl;
import app.di.notificationpanel.NotificationView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binding that turns a NotificationPresenterImpl into the NotificationPresenter type callers inject.
 */
public final class ValueListFactory implements Factory<NotificationPresenter<NotificationView>> {
  public final ActivityModule module;

  /**
   * It is read on each get call, and the lifetime of the presenter it returns is set by that
   * provider's binding, not here.
   */
  public final Provider<NotificationPresenterImpl<NotificationView>> providerProvider;

  public ValueListFactory(ActivityModule module,
      Provider<NotificationPresenterImpl<NotificationView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public NotificationPresenter<NotificationView> get() {
    return provide(module, providerProvider.get());
  }

  public static ValueListFactory create(ActivityModule module,
      Provider<NotificationPresenterImpl<NotificationView>> provider) {
    // This only stores the module and provider; no work happens until get.
    return new ValueListFactory(module, provider);
  }

  public static NotificationPresenter<NotificationView> provide(ActivityModule instance,
      NotificationPresenterImpl<NotificationView> provider) {
    // A null return from the module method throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationPresenter(provider));
  }
}
