/*
 * Builds a CalendarContract over CalendarState by passing a CalendarStore from the provider
 * through ActivityModule.provideCalendarStore. get draws the store lazily per call, whereas the
 * static provide takes one already built.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.coupon.create.di.CalendarContract;
import app.coupon.create.di.CalendarState;
import app.coupon.create.di.CalendarStore;
import javax.inject.Provider;

public final class CalendarContractFactory implements Factory<CalendarContract<CalendarState>> {
    public final ActivityModule module;
    /**
     * Dereferenced on every get call and never cached here, so each request goes back to the
     * provider.
     */
    public final Provider<CalendarStore<CalendarState>> provider;

    public CalendarContractFactory(ActivityModule activityModule, Provider<CalendarStore<CalendarState>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static CalendarContractFactory create(ActivityModule activityModule, Provider<CalendarStore<CalendarState>> provider) {
        return new CalendarContractFactory(activityModule, provider);
    }

    public static CalendarContract<CalendarState> provide(ActivityModule activityModule, CalendarStore<CalendarState> store) {
        // A null result from the module call triggers a NullPointerException rather than being
        // returned.
        return Preconditions.checkNotNullFromProvides(activityModule.provideCalendarStore(store));
    }

    @Override
    public CalendarContract<CalendarState> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideCalendarStore(this.provider.get()));
    }
}
