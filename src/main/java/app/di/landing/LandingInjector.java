package app.di.landing;

import co.valmera.app.ui.common.notifications.landing.LandingActivity;

import dagger.MembersInjector;

public final class LandingInjector implements MembersInjector<LandingActivity> {

    /**
     * Direct field write, so the activity must not use the presenter before this runs.
     */
    public static void injectMembers(LandingActivity instance, LandingContract<LandingView> presenter) {
        instance.presenter = presenter;
    }

}
