package app.di.factory;

import app.chat.contacts.ChatContactsMvpPresenter;
import app.chat.contacts.ChatContactsMvpView;
import app.chat.contacts.ChatContactsPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds ChatContactsMvpPresenter to ChatContactsPresenterImpl through the activity module. Every
 * get() pulls from the provider, so presenter sharing follows that provider's scope.
 */
public final class ScannerFactory implements Factory<ChatContactsMvpPresenter<ChatContactsMvpView>> {
  public final ActivityModule module;

  public final Provider<ChatContactsPresenterImpl<ChatContactsMvpView>> providerProvider;

  public ScannerFactory(
      ActivityModule module,
      Provider<ChatContactsPresenterImpl<ChatContactsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ChatContactsMvpPresenter<ChatContactsMvpView> get() {
    return provideScanner(module, providerProvider.get());
  }

  public static ScannerFactory create(
      ActivityModule module,
      Provider<ChatContactsPresenterImpl<ChatContactsMvpView>> providerProvider) {
    return new ScannerFactory(module, providerProvider);
  }

  /**
   * Static entry for callers holding an implementation; the module's result is passed through
   * Preconditions.e.
   */
  public static ChatContactsMvpPresenter<ChatContactsMvpView> provideScanner(
      ActivityModule instance, ChatContactsPresenterImpl<ChatContactsMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(
        instance.chatContactsMvpPresenter(provider));
  }
}
