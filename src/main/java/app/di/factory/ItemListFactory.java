/*
 * get asks the provider for a WelleNiaPresenter typed on DynamicCardBindingView. provide then runs
 * ActivityModule.provideCardActions on it and null-checks the CardActionsView it returns.
 */
package app.di.factory;

import app.wellenia.CardActionsView;
import app.wellenia.DynamicCardBindingView;
import app.wellenia.WelleNiaPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binding that exposes a WelleNiaPresenter as CardActionsView through
 * ActivityModule.provideCardActions.
 */
public final class ItemListFactory implements Factory<CardActionsView<DynamicCardBindingView>> {
  public final ActivityModule module;

  /**
   * It is looked up on every get call, so this factory holds no presenter between calls.
   */
  public final Provider<WelleNiaPresenter<DynamicCardBindingView>> providerProvider;

  public ItemListFactory(ActivityModule module,
      Provider<WelleNiaPresenter<DynamicCardBindingView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public CardActionsView<DynamicCardBindingView> get() {
    return provide(module, providerProvider.get());
  }

  public static ItemListFactory create(ActivityModule module,
      Provider<WelleNiaPresenter<DynamicCardBindingView>> provider) {
    return new ItemListFactory(module, provider);
  }

  public static CardActionsView<DynamicCardBindingView> provide(ActivityModule instance,
      WelleNiaPresenter<DynamicCardBindingView> provider) {
    // A null return from provideCardActions is treated as an error: checkNotNullFromProvides
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCardActions(provider));
  }
}
