/*
 * Creates a DeleteUserView for DeleteUserMvpView by feeding a DeleteUserPresenter from the
 * provider into the ActivityModule. The static create method and the constructor are
 * interchangeable, since create only calls the constructor. get() runs the provider and the module
 * again on each call, with no caching.
 */
package app.di.factory;

import deleteuser.DeleteUserMvpView;
import deleteuser.DeleteUserPresenter;
import deleteuser.DeleteUserView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeleteUserViewFactory implements Factory<DeleteUserView<DeleteUserMvpView>> {
    public final ActivityModule module;
    public final Provider<DeleteUserPresenter<DeleteUserMvpView>> provider;

    public DeleteUserViewFactory(ActivityModule module, Provider<DeleteUserPresenter<DeleteUserMvpView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DeleteUserViewFactory create(ActivityModule module, Provider<DeleteUserPresenter<DeleteUserMvpView>> provider) {
        return new DeleteUserViewFactory(module, provider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static DeleteUserView<DeleteUserMvpView> provideDeleteUserView(ActivityModule module, DeleteUserPresenter<DeleteUserMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideDeleteUserView(presenter)
        );
    }

    @Override
    public DeleteUserView<DeleteUserMvpView> get() {
        return provideDeleteUserView(module, provider.get());
    }
}
