/*
 * Yields a CreateEventView<CreateEventMvpView> binding by passing a CreateEventPresenter from the
 * held provider to ActivityModule.provideCreateEventPresenter. Each get() repeats this and keeps
 * no result, so the provider decides whether the presenter is reused.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import e.a.a.w.h.o.x1.createevent.CreateEventView;
import e.a.a.w.h.o.x1.createevent.CreateEventPresenter;
import e.a.a.w.h.o.x1.createevent.CreateEventMvpView;
import javax.inject.Provider;

public final class CreateEventPresenterFactory implements Factory<CreateEventView<CreateEventMvpView>> {
  public final ActivityModule module;

  public final Provider<CreateEventPresenter<CreateEventMvpView>> providerProvider;

  public CreateEventPresenterFactory(ActivityModule module,
      Provider<CreateEventPresenter<CreateEventMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CreateEventView<CreateEventMvpView> get() {
    return proxyProvideCreateEventPresenter(module, providerProvider.get());
  }

  public static CreateEventPresenterFactory create(ActivityModule module,
      Provider<CreateEventPresenter<CreateEventMvpView>> providerProvider) {
    // Equivalent to the constructor, kept static so callers need not use new.
    return new CreateEventPresenterFactory(module, providerProvider);
  }

  public static CreateEventView<CreateEventMvpView> proxyProvideCreateEventPresenter(
      ActivityModule instance, CreateEventPresenter<CreateEventMvpView> presenter) {
    // A null from provideCreateEventPresenter throws NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateEventPresenter(presenter));
  }
}
