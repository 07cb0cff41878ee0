/*
 * Supplies a ClassStore with a wildcard type argument. get() pulls a ClassStoreImpl from the
 * provider and passes it to ActivityModule.provideClassStore, returning the result after a null
 * check.
 */
package app.di.factory;

import app.ui.student.cms.classes.ClassStore;
import app.ui.student.cms.classes.ClassStoreImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClassStoreFactory implements Factory<ClassStore<?>> {
    public final ActivityModule module;

    /**
     * The wildcard means the factory fixes no type argument; the store's actual type argument is
     * whatever the ClassStoreImpl from the provider carries.
     */
    public final Provider<ClassStoreImpl<?>> providerProvider;

    public ClassStoreFactory(
            ActivityModule module, Provider<ClassStoreImpl<?>> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ClassStore<?> get() {
        return proxyProvideClassStore(module, providerProvider.get());
    }

    public static ClassStoreFactory create(
            ActivityModule module, Provider<ClassStoreImpl<?>> providerProvider) {
        return new ClassStoreFactory(module, providerProvider);
    }

    public static ClassStore<?> proxyProvideClassStore(
            ActivityModule instance, ClassStoreImpl<?> provider) {
        return Preconditions.checkNotNullFromProvides(instance.provideClassStore(provider));
    }
}
