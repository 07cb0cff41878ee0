/*
 * Supplies StructuresPresenterContract typed over StructuresView. It takes a StructuresPresenter
 * from the provider and routes it through ActivityModule.provideStructuresPresenter. get and the
 * static provide make the same module call; only get fetches the presenter itself.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feemanagement.structures.StructuresPresenter;
import app.feemanagement.structures.StructuresPresenterContract;
import app.feemanagement.structures.StructuresView;
import javax.inject.Provider;

public final class StructuresPresenterContractFactory implements Factory<StructuresPresenterContract<StructuresView>> {
    public final ActivityModule module;
    /**
     * Consulted on each get; no presenter is retained by the factory between calls.
     */
    public final Provider<StructuresPresenter<StructuresView>> provider;

    public StructuresPresenterContractFactory(ActivityModule activityModule, Provider<StructuresPresenter<StructuresView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static StructuresPresenterContractFactory create(ActivityModule activityModule, Provider<StructuresPresenter<StructuresView>> provider) {
        return new StructuresPresenterContractFactory(activityModule, provider);
    }

    public static StructuresPresenterContract<StructuresView> provide(ActivityModule activityModule, StructuresPresenter<StructuresView> presenter) {
        // Guards the module's return so a null produces a NullPointerException rather than a null
        // contract.
        return Preconditions.checkNotNullFromProvides(activityModule.provideStructuresPresenter(presenter));
    }

    @Override
    public StructuresPresenterContract<StructuresView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideStructuresPresenter(this.provider.get()));
    }
}
