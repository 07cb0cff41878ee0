/*
 * Builds a StateHolder of StateItem from a StateSource of the same item type, using the
 * ActivityModule. get() resolves the source from its provider each time and passes it to the
 * static provide method. That method's null check throws NullPointerException if the module
 * returns null. No holder is cached, so repeated get() calls repeat the module call.
 */
package app.di.factory;

import app.ui.tutor.createclass.di.StateHolder;
import app.ui.tutor.createclass.di.StateItem;
import app.ui.tutor.createclass.di.StateSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StateHolderFactory implements Factory<StateHolder<StateItem>> {
    public final ActivityModule module;
    public final Provider<StateSource<StateItem>> provider;

    public StateHolderFactory(ActivityModule module, Provider<StateSource<StateItem>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StateHolder<StateItem> provideStateHolder(ActivityModule module, StateSource<StateItem> source) {
        return Preconditions.checkNotNullFromProvides(
                module.provideStateHolder(source)
        );
    }

    public static StateHolderFactory create(ActivityModule module, Provider<StateSource<StateItem>> provider) {
        return new StateHolderFactory(module, provider);
    }

    @Override
    public StateHolder<StateItem> get() {
        return provideStateHolder(module, provider.get());
    }
}
