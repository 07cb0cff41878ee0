/*
 * Sets the presenter field of a SignUpTypeActivity: injectMembers takes one presenter from the
 * provider on each call and hands it to the static injectPresenter, which can also be used
 * directly with an existing presenter.
 */
package app.signup.type;

import co.valmera.app.ui.common.signupType.SignUpTypeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpTypeMembersInjector implements MembersInjector<SignUpTypeActivity> {

    /**
     * Queried once per injectMembers call; whether it returns a shared or a new presenter depends
     * on its binding.
     */
    private final Provider<SignUpTypeMvpPresenter<SignUpTypeMvpView>> presenterProvider;

    public SignUpTypeMembersInjector(Provider<SignUpTypeMvpPresenter<SignUpTypeMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SignUpTypeActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SignUpTypeActivity instance,
                                       SignUpTypeMvpPresenter<SignUpTypeMvpView> presenter) {
        instance.presenter = presenter;
    }
}
