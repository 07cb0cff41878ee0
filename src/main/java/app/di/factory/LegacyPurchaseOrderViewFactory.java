/*
 * Builds a LegacyPurchaseOrderView for OnlineOverviewView out of an OnlineOverviewPresenter of the
 * same view type. The factory holds the ActivityModule and a presenter provider. get() resolves
 * the presenter and asks the module's provideLegacyPurchaseOrderView for the view, and the static
 * helper refuses a null answer.
 */
package app.di.factory;

import app.online.overview.presenter.LegacyPurchaseOrderView;
import app.online.overview.presenter.OnlineOverviewPresenter;
import app.online.overview.presenter.OnlineOverviewView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LegacyPurchaseOrderViewFactory implements Factory<LegacyPurchaseOrderView<OnlineOverviewView>> {
    public final ActivityModule module;
    public final Provider<OnlineOverviewPresenter<OnlineOverviewView>> provider;

    public LegacyPurchaseOrderViewFactory(ActivityModule module, Provider<OnlineOverviewPresenter<OnlineOverviewView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Can be called directly with a presenter that is already built, which skips the provider but
     * keeps the null check.
     */
    public static LegacyPurchaseOrderView<OnlineOverviewView> provideLegacyPurchaseOrderView(ActivityModule module, OnlineOverviewPresenter<OnlineOverviewView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideLegacyPurchaseOrderView(presenter)
        );
    }

    public static LegacyPurchaseOrderViewFactory create(ActivityModule module, Provider<OnlineOverviewPresenter<OnlineOverviewView>> provider) {
        return new LegacyPurchaseOrderViewFactory(module, provider);
    }

    @Override
    public LegacyPurchaseOrderView<OnlineOverviewView> get() {
        return provideLegacyPurchaseOrderView(module, provider.get());
    }
}
