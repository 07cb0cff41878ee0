/*
 * Yields GroupInfoPresenter<GroupInfoView> by passing a ConversationPresenter, supplied per call
 * by its provider, to ServiceModule.provideGroupInfoPresenter and returning the non-null result.
 */
package app.core.base.di.factory;

import app.chat.create.group.ConversationPresenter;
import app.chat.create.group.GroupInfoPresenter;
import app.chat.create.group.GroupInfoView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideGroupInfoPresenterFactory implements Factory<GroupInfoPresenter<GroupInfoView>> {
  public final ServiceModule module;

  /**
   * Bound to the GroupInfoView view type, the same type the produced GroupInfoPresenter carries.
   */
  public final Provider<ConversationPresenter<GroupInfoView>> providerProvider;

  public ProvideGroupInfoPresenterFactory(ServiceModule module,
      Provider<ConversationPresenter<GroupInfoView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideGroupInfoPresenterFactory create(ServiceModule module,
      Provider<ConversationPresenter<GroupInfoView>> providerProvider) {
    return new ProvideGroupInfoPresenterFactory(module, providerProvider);
  }

  public static GroupInfoPresenter<GroupInfoView> provideOutput(ServiceModule instance,
      ConversationPresenter<GroupInfoView> provider) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupInfoPresenter(provider));
  }

  @Override
  public GroupInfoPresenter<GroupInfoView> get() {
    // The provider is consulted anew on each call.
    return provideOutput(module, providerProvider.get());
  }
}
