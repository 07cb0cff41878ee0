/*
 * Builds TestStore<TestItem> from a TestState<TestItem>. get() reads the state from its provider,
 * passes it to ServiceModule.provideTestStore and returns the non-null store.
 */
package app.core.base.di.factory;

import app.ui.categories.capsule.TestItem;
import app.ui.categories.capsule.TestState;
import app.ui.categories.capsule.TestStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTestStoreFactory implements Factory<TestStore<TestItem>> {
  public final ServiceModule module;

  /**
   * Consulted on every get(), so each store is built from whatever the state provider yields for
   * that call.
   */
  public final Provider<TestState<TestItem>> stateProvider;

  public ProvideTestStoreFactory(ServiceModule module, Provider<TestState<TestItem>> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ProvideTestStoreFactory create(ServiceModule module,
      Provider<TestState<TestItem>> stateProvider) {
    return new ProvideTestStoreFactory(module, stateProvider);
  }

  public static TestStore<TestItem> provideOutput(ServiceModule instance,
      TestState<TestItem> state) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTestStore(state));
  }

  @Override
  public TestStore<TestItem> get() {
    return provideOutput(module, stateProvider.get());
  }
}
