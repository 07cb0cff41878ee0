/*
 * Produces a TestTypeBatchView for TestTypeBatchMvpView from a TestTypeBatchPresenter delivered by
 * a provider. The constructor only stores the ActivityModule and the provider. get() resolves the
 * presenter, asks the module for the view through the static provide method, and returns it after
 * a null check.
 */
package app.di.factory;

import testtype.batchlist.TestTypeBatchMvpView;
import testtype.batchlist.TestTypeBatchPresenter;
import testtype.batchlist.TestTypeBatchView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TestTypeBatchViewFactory implements Factory<TestTypeBatchView<TestTypeBatchMvpView>> {
    public final ActivityModule module;
    public final Provider<TestTypeBatchPresenter<TestTypeBatchMvpView>> provider;

    public TestTypeBatchViewFactory(ActivityModule module, Provider<TestTypeBatchPresenter<TestTypeBatchMvpView>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TestTypeBatchViewFactory create(ActivityModule module, Provider<TestTypeBatchPresenter<TestTypeBatchMvpView>> provider) {
        return new TestTypeBatchViewFactory(module, provider);
    }

    /**
     * Can be called with an existing presenter, bypassing the provider. A null from
     * provideTestTypeBatchView throws NullPointerException.
     */
    public static TestTypeBatchView<TestTypeBatchMvpView> provideTestTypeBatchView(ActivityModule module, TestTypeBatchPresenter<TestTypeBatchMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideTestTypeBatchView(presenter)
        );
    }

    @Override
    public TestTypeBatchView<TestTypeBatchMvpView> get() {
        return provideTestTypeBatchView(module, provider.get());
    }
}
