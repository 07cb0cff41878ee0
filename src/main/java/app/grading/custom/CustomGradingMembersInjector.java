/*
 * Sets the presenter field of a CustomGradingActivity: injectMembers takes one presenter from the
 * held provider on each call and passes it to the static injectPresenter, which can also be called
 * directly with an existing presenter.
 */
package app.grading.custom;

import co.valmera.app.ui.common.customgrading.CustomGradingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomGradingMembersInjector implements MembersInjector<CustomGradingActivity> {

    /**
     * Queried once per injectMembers call; whether it yields a shared or a new presenter depends
     * on its binding.
     */
    private final Provider<GradingPresenter<GradingView>> presenterProvider;

    public CustomGradingMembersInjector(Provider<GradingPresenter<GradingView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CustomGradingActivity customGradingActivity) {
        injectPresenter(customGradingActivity, presenterProvider.get());
    }

    public static void injectPresenter(CustomGradingActivity instance,
                                       GradingPresenter<GradingView> presenter) {
        instance.presenter = presenter;
    }
}
