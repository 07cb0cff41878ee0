/*
 * Turns the concrete DashboardPresenter for DashboardMvpView into the DashboardMvpPresenter type
 * that dependents ask for. get() resolves the concrete presenter through the provider, the
 * ActivityModule maps it to the interface type, and the result is checked for null.
 */
package app.di.factory;

import app.tutor.dashboard.DashboardMvpPresenter;
import app.tutor.dashboard.DashboardMvpView;
import app.tutor.dashboard.DashboardPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DashboardPresenterFactory implements Factory<DashboardMvpPresenter<DashboardMvpView>> {
    public final ActivityModule module;
    public final Provider<DashboardPresenter<DashboardMvpView>> provider;

    public DashboardPresenterFactory(ActivityModule module, Provider<DashboardPresenter<DashboardMvpView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DashboardPresenterFactory create(ActivityModule module, Provider<DashboardPresenter<DashboardMvpView>> provider) {
        return new DashboardPresenterFactory(module, provider);
    }

    public static DashboardMvpPresenter<DashboardMvpView> provideDashboardPresenter(ActivityModule module, DashboardPresenter<DashboardMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideDashboardPresenter(presenter)
        );
    }

    @Override
    public DashboardMvpPresenter<DashboardMvpView> get() {
        // The provider is resolved before the module call because its value is the argument, so if
        // the provider throws, the module method is never reached.
        return provideDashboardPresenter(module, provider.get());
    }
}
