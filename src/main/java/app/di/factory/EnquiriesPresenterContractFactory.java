/*
 * Yields the EnquiriesPresenterContract typed over EnquiriesMvpView. It draws an
 * EnquiriesListPresenter from the provider and routes it through
 * ActivityModule.provideEnquiriesListPresenter. Both get and the static provide apply Dagger's
 * non-null check to what the module returns.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enquiry.list.mvp.EnquiriesListPresenter;
import enquiry.list.mvp.EnquiriesMvpView;
import enquiry.list.mvp.EnquiriesPresenterContract;
import javax.inject.Provider;

public final class EnquiriesPresenterContractFactory implements Factory<EnquiriesPresenterContract<EnquiriesMvpView>> {
    public final ActivityModule module;
    /**
     * Called inside every get before the module method runs; this factory does not hold on to the
     * result.
     */
    public final Provider<EnquiriesListPresenter<EnquiriesMvpView>> provider;

    public EnquiriesPresenterContractFactory(ActivityModule activityModule, Provider<EnquiriesListPresenter<EnquiriesMvpView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static EnquiriesPresenterContractFactory create(ActivityModule activityModule, Provider<EnquiriesListPresenter<EnquiriesMvpView>> provider) {
        return new EnquiriesPresenterContractFactory(activityModule, provider);
    }

    public static EnquiriesPresenterContract<EnquiriesMvpView> provide(ActivityModule activityModule, EnquiriesListPresenter<EnquiriesMvpView> presenter) {
        // checkNotNullFromProvides converts a null module return into a NullPointerException at
        // this point.
        return Preconditions.checkNotNullFromProvides(activityModule.provideEnquiriesListPresenter(presenter));
    }

    @Override
    public EnquiriesPresenterContract<EnquiriesMvpView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideEnquiriesListPresenter(this.provider.get()));
    }
}
