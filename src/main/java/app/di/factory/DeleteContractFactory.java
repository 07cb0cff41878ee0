/*
 * Supplies a DeleteContract for DeleteView from a DeletePresenter, using the ActivityModule's
 * provideDeleteContract. The factory stores only the module and a provider and does no work until
 * get() is called.
 */
package app.di.factory;

import app.di.notificationdetail.DeleteContract;
import app.di.notificationdetail.DeletePresenter;
import app.di.notificationdetail.DeleteView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeleteContractFactory implements Factory<DeleteContract<DeleteView>> {
    public final ActivityModule module;
    public final Provider<DeletePresenter<DeleteView>> provider;

    public DeleteContractFactory(ActivityModule module, Provider<DeletePresenter<DeleteView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DeleteContractFactory create(ActivityModule module, Provider<DeletePresenter<DeleteView>> provider) {
        return new DeleteContractFactory(module, provider);
    }

    /**
     * Rejects a null from the module with NullPointerException, so a DeleteContract obtained here
     * is never null.
     */
    public static DeleteContract<DeleteView> provideDeleteContract(ActivityModule module, DeletePresenter<DeleteView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideDeleteContract(presenter)
        );
    }

    @Override
    public DeleteContract<DeleteView> get() {
        return provideDeleteContract(module, provider.get());
    }
}
