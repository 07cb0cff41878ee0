/*
 * Provides SubscriberContract by handing a SubscriberPresenter to ServiceModule.bindRouterHelper.
 * get pulls the presenter from the provider on each call, and the static provide takes one
 * directly.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.subscriber.SubscriberContract;
import app.subscriber.SubscriberPresenter;
import javax.inject.Provider;

public final class SubscriberContractFactory implements Factory<SubscriberContract> {
    public final ServiceModule module;
    /**
     * Asked for a presenter every time get runs; nothing is stored between calls.
     */
    public final Provider<SubscriberPresenter> provider;

    public SubscriberContractFactory(ServiceModule serviceModule, Provider<SubscriberPresenter> provider) {
        this.module = serviceModule;
        this.provider = provider;
    }

    public static SubscriberContractFactory create(ServiceModule serviceModule, Provider<SubscriberPresenter> provider) {
        return new SubscriberContractFactory(serviceModule, provider);
    }

    public static SubscriberContract provide(ServiceModule serviceModule, SubscriberPresenter presenter) {
        // checkNotNullFromProvides throws a NullPointerException if bindRouterHelper returns null.
        return Preconditions.checkNotNullFromProvides(serviceModule.bindRouterHelper(presenter));
    }

    @Override
    public SubscriberContract get() {
        return Preconditions.checkNotNullFromProvides(this.module.bindRouterHelper(this.provider.get()));
    }
}
