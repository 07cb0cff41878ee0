package app.di.factory;

import g.a.b_2;
import g.a.d_2;
import app.subscriber.SubscriberContract;
import app.subscriber.SubscriberPresenter;
import javax.inject.Provider;

/**
 * Binds SubscriberContract through ServiceModule.bindRouterHelper from a SubscriberPresenter.
 */
public final class ModuleProvisionFactory17 implements b_2<SubscriberContract> {
    public final ServiceModule module;
    public final Provider<SubscriberPresenter> provider;

    public ModuleProvisionFactory17(ServiceModule serviceModule, Provider<SubscriberPresenter> provider) {
        this.module = serviceModule;
        this.provider = provider;
    }

    public static ModuleProvisionFactory17 create(ServiceModule serviceModule, Provider<SubscriberPresenter> provider) {
        return new ModuleProvisionFactory17(serviceModule, provider);
    }

    /**
     * Static form for an existing presenter that skips the provider and otherwise matches get().
     */
    public static SubscriberContract provide(ServiceModule serviceModule, SubscriberPresenter presenter) {
        return d_2.e(serviceModule.bindRouterHelper(presenter));
    }

    @Override
    public SubscriberContract get() {
        // The provider is asked per call, so sharing follows its scope.
        return d_2.e(this.module.bindRouterHelper(this.provider.get()));
    }
}
