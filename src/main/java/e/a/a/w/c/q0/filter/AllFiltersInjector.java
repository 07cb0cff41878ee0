/*
 * Sets the presenter of an AllFiltersActivity. Each time injectMembers runs, it takes a
 * FilterPresenterContract<FilterViewContract> from the provider and passes it to the static
 * injectPresenter, which writes the activity's presenter field directly.
 */
package e.a.a.w.c.q0.filter;

import co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllFiltersInjector implements MembersInjector<AllFiltersActivity> {
    public AllFiltersInjector(final Provider<FilterPresenterContract<FilterViewContract>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(final AllFiltersActivity instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(final AllFiltersActivity instance, final FilterPresenterContract<FilterViewContract> presenter) {
        // This replaces any presenter the activity already holds.
        instance.presenter = presenter;
    }

    private final Provider<FilterPresenterContract<FilterViewContract>> presenterProvider;
}
