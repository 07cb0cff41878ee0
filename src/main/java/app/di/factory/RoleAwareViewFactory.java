/*
 * Dagger factory that produces a RoleAwareView with an unknown type argument by passing a
 * TrackingPresenter from its provider to ActivityModule.provideRoleAwareView.
 */
package app.di.factory;

import app.injection.deeplink.RoleAwareView;
import app.injection.deeplink.TrackingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoleAwareViewFactory implements Factory<RoleAwareView<?>> {
  public final ActivityModule module;

  public final Provider<TrackingPresenter<?>> provider;

  public RoleAwareViewFactory(ActivityModule module, Provider<TrackingPresenter<?>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RoleAwareViewFactory create(ActivityModule module,
      Provider<TrackingPresenter<?>> provider) {
    return new RoleAwareViewFactory(module, provider);
  }

  public static RoleAwareView<?> provide(ActivityModule module, TrackingPresenter<?> provider) {
    // The wildcard types fix no view type here, so the module method alone decides the object. A
    // null from it throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRoleAwareView(provider));
  }

  @Override
  public RoleAwareView<?> get() {
    return provide(module, provider.get());
  }
}
