/*
 * Supplies the fee-management NotificationsPresenterContract typed over NotificationsView. It
 * takes a NotificationsPresenter from the provider and passes it through
 * ActivityModule.provideNotificationsPresenter. get reads the provider lazily per call. The static
 * provide performs the identical module call on a presenter the caller supplies.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feemanagement.notifications.NotificationsPresenter;
import app.feemanagement.notifications.NotificationsPresenterContract;
import app.feemanagement.notifications.NotificationsView;
import javax.inject.Provider;

public final class NotificationsPresenterContractFactory implements Factory<NotificationsPresenterContract<NotificationsView>> {
    public final ActivityModule module;
    /**
     * Not read at construction time; only get touches it, once per call, so creating the factory
     * does not build a presenter.
     */
    public final Provider<NotificationsPresenter<NotificationsView>> provider;

    public NotificationsPresenterContractFactory(ActivityModule activityModule, Provider<NotificationsPresenter<NotificationsView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static NotificationsPresenterContractFactory create(ActivityModule activityModule, Provider<NotificationsPresenter<NotificationsView>> provider) {
        return new NotificationsPresenterContractFactory(activityModule, provider);
    }

    public static NotificationsPresenterContract<NotificationsView> provide(ActivityModule activityModule, NotificationsPresenter<NotificationsView> presenter) {
        // The module result goes through checkNotNullFromProvides, which throws a
        // NullPointerException for null.
        return Preconditions.checkNotNullFromProvides(activityModule.provideNotificationsPresenter(presenter));
    }

    @Override
    public NotificationsPresenterContract<NotificationsView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideNotificationsPresenter(this.provider.get()));
    }
}
