/*
 * Passes a MideTorPresenter from the provider through ActivityModule.provideMideTorPresenter and
 * returns the result as a MideTorView. get resolves the presenter at call time; the static provide
 * takes it as an argument. Either way the result must be non-null.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import midetor.MideTorMvpView;
import midetor.MideTorPresenter;
import midetor.MideTorView;
import javax.inject.Provider;

/**
 * Provides MideTorView typed over MideTorMvpView, built from an
 * MideTorPresenter via the activity module.
 */
public final class MideTorViewFactory implements Factory<MideTorView<MideTorMvpView>> {
    public final ActivityModule module;
    /**
     * Asked for a presenter on each get call; instance sharing is decided by the provider's own
     * binding.
     */
    public final Provider<MideTorPresenter<MideTorMvpView>> provider;

    public MideTorViewFactory(ActivityModule activityModule, Provider<MideTorPresenter<MideTorMvpView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static MideTorViewFactory create(ActivityModule activityModule, Provider<MideTorPresenter<MideTorMvpView>> provider) {
        return new MideTorViewFactory(activityModule, provider);
    }

    public static MideTorView<MideTorMvpView> provide(ActivityModule activityModule, MideTorPresenter<MideTorMvpView> presenter) {
        // A null from provideMideTorPresenter is rejected here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(activityModule.provideMideTorPresenter(presenter));
    }

    @Override
    public MideTorView<MideTorMvpView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideMideTorPresenter(this.provider.get()));
    }
}
