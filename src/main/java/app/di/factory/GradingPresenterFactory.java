/*
 * Exposes GradingPresenterImpl for GradingView under the GradingPresenter interface. get() takes
 * the implementation from its provider and passes it to the ActivityModule through the static
 * provide method. This class caches nothing, so whether the same implementation comes back on each
 * call depends on the provider and the module.
 */
package app.di.factory;

import app.grading.custom.GradingPresenter;
import app.grading.custom.GradingPresenterImpl;
import app.grading.custom.GradingView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GradingPresenterFactory implements Factory<GradingPresenter<GradingView>> {
    public final ActivityModule module;
    public final Provider<GradingPresenterImpl<GradingView>> provider;

    public GradingPresenterFactory(ActivityModule module, Provider<GradingPresenterImpl<GradingView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GradingPresenterFactory create(ActivityModule module, Provider<GradingPresenterImpl<GradingView>> provider) {
        return new GradingPresenterFactory(module, provider);
    }

    /**
     * A null from the module throws NullPointerException here.
     */
    public static GradingPresenter<GradingView> provideGradingPresenter(ActivityModule module, GradingPresenterImpl<GradingView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideGradingPresenter(presenter)
        );
    }

    @Override
    public GradingPresenter<GradingView> get() {
        return provideGradingPresenter(module, provider.get());
    }
}
