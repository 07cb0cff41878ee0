/*
 * Exposes TimingsPresenterImpl for TimingsView as a TimingsPresenter, using the ActivityModule's
 * provideTimingsPresenter. get() resolves the implementation from its provider and delegates to
 * the static method, which throws NullPointerException when the module returns null.
 */
package app.di.factory;

import app.dallelin.TimingsPresenter;
import app.dallelin.TimingsPresenterImpl;
import app.dallelin.TimingsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimingsPresenterFactory implements Factory<TimingsPresenter<TimingsView>> {
    public final ActivityModule module;
    public final Provider<TimingsPresenterImpl<TimingsView>> provider;

    public TimingsPresenterFactory(ActivityModule module, Provider<TimingsPresenterImpl<TimingsView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TimingsPresenterFactory create(ActivityModule module, Provider<TimingsPresenterImpl<TimingsView>> provider) {
        return new TimingsPresenterFactory(module, provider);
    }

    public static TimingsPresenter<TimingsView> provideTimingsPresenter(ActivityModule module, TimingsPresenterImpl<TimingsView> timings) {
        return Preconditions.checkNotNullFromProvides(
                module.provideTimingsPresenter(timings)
        );
    }

    @Override
    public TimingsPresenter<TimingsView> get() {
        // The provider is consulted on every call, so whether callers share one implementation
        // depends on that provider, not on this class.
        return provideTimingsPresenter(module, provider.get());
    }
}
