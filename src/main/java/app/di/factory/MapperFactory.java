/*
 * Supplies RecipientsMvpPresenter for RecipientsMvpView: each get obtains a RecipientsPresenter
 * from the provider and passes it, with the module, to provide. provide calls
 * ActivityModule.provideRecipientsPresenter and checks that the result is not null.
 */
package app.di.factory;

import app.di.createnotifications.recipients.RecipientsMvpPresenter;
import app.di.createnotifications.recipients.RecipientsMvpView;
import app.di.createnotifications.recipients.RecipientsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MapperFactory implements Factory<RecipientsMvpPresenter<RecipientsMvpView>> {
  public final ActivityModule module;

  public final Provider<RecipientsPresenter<RecipientsMvpView>> providerProvider;

  public MapperFactory(ActivityModule module,
      Provider<RecipientsPresenter<RecipientsMvpView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public RecipientsMvpPresenter<RecipientsMvpView> get() {
    // Both fields are read here, so a null module or provider would fail only now, not at
    // construction.
    return provide(module, providerProvider.get());
  }

  public static MapperFactory create(ActivityModule module,
      Provider<RecipientsPresenter<RecipientsMvpView>> provider) {
    return new MapperFactory(module, provider);
  }

  public static RecipientsMvpPresenter<RecipientsMvpView> provide(ActivityModule instance,
      RecipientsPresenter<RecipientsMvpView> provider) {
    // The module method's return is passed straight back once it is known to be non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipientsPresenter(provider));
  }
}
