/*
 * Exposes a SignUpTypePresenter for SignUpTypeMvpView under the SignUpTypeMvpPresenter type. The
 * factory stores the ActivityModule and a presenter provider. get() resolves the presenter, passes
 * it to the module's provideSignUpTypeMvpPresenter and returns the result. That result cannot be
 * null, because the static helper throws NullPointerException first.
 */
package app.di.factory;

import app.signup.type.SignUpTypeMvpPresenter;
import app.signup.type.SignUpTypeMvpView;
import app.signup.type.SignUpTypePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignUpTypeMvpPresenterFactory implements Factory<SignUpTypeMvpPresenter<SignUpTypeMvpView>> {
    public final ActivityModule module;
    public final Provider<SignUpTypePresenter<SignUpTypeMvpView>> provider;

    public SignUpTypeMvpPresenterFactory(ActivityModule module, Provider<SignUpTypePresenter<SignUpTypeMvpView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * create only calls the constructor and adds no checks on its arguments.
     */
    public static SignUpTypeMvpPresenterFactory create(ActivityModule module, Provider<SignUpTypePresenter<SignUpTypeMvpView>> provider) {
        return new SignUpTypeMvpPresenterFactory(module, provider);
    }

    public static SignUpTypeMvpPresenter<SignUpTypeMvpView> provideSignUpTypeMvpPresenter(ActivityModule module, SignUpTypePresenter<SignUpTypeMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideSignUpTypeMvpPresenter(presenter)
        );
    }

    @Override
    public SignUpTypeMvpPresenter<SignUpTypeMvpView> get() {
        return provideSignUpTypeMvpPresenter(module, provider.get());
    }
}
