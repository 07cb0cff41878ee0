/*
 * Converts a StructureInstallmentsPresenterImpl into the StructureInstallmentsPresenter interface
 * over StructureInstallmentsView via ActivityModule.provideStructureInstallmentsPresenter. The
 * factory stores the module and a provider for the impl, and get joins the two on each call. The
 * static provide covers callers that already have an impl. Both paths throw rather than return
 * null.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import feestructure.presenter.installments.StructureInstallmentsPresenter;
import feestructure.presenter.installments.StructureInstallmentsPresenterImpl;
import feestructure.presenter.installments.StructureInstallmentsView;
import javax.inject.Provider;

public final class StructureInstallmentsPresenterProvisionFactory implements Factory<StructureInstallmentsPresenter<StructureInstallmentsView>> {
    public final ActivityModule module;
    /**
     * Invoked once per get and never at construction, so building the factory does not create an
     * impl; repeated gets reflect whatever this provider returns each time.
     */
    public final Provider<StructureInstallmentsPresenterImpl<StructureInstallmentsView>> provider;

    public StructureInstallmentsPresenterProvisionFactory(ActivityModule activityModule, Provider<StructureInstallmentsPresenterImpl<StructureInstallmentsView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static StructureInstallmentsPresenterProvisionFactory create(ActivityModule activityModule, Provider<StructureInstallmentsPresenterImpl<StructureInstallmentsView>> provider) {
        return new StructureInstallmentsPresenterProvisionFactory(activityModule, provider);
    }

    public static StructureInstallmentsPresenter<StructureInstallmentsView> provide(ActivityModule activityModule, StructureInstallmentsPresenterImpl<StructureInstallmentsView> presenter) {
        // A null from the module method is turned into a NullPointerException here instead of
        // reaching the injection site.
        return Preconditions.checkNotNullFromProvides(activityModule.provideStructureInstallmentsPresenter(presenter));
    }

    @Override
    public StructureInstallmentsPresenter<StructureInstallmentsView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideStructureInstallmentsPresenter(this.provider.get()));
    }
}
