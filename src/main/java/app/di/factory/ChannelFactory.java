/*
 * Provides an UpdateTestPresenter typed on UpdateTestView. On every get() it takes an
 * UpdateTestPresenterImpl from the held provider and passes it to
 * ActivityModule.updateTestPresenter. The factory holds only its two constructor arguments and
 * caches no result.
 */
package app.di.factory;

import app.tutor.test.update.UpdateTestPresenter;
import app.tutor.test.update.UpdateTestPresenterImpl;
import app.tutor.test.update.UpdateTestView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelFactory implements Factory<UpdateTestPresenter<UpdateTestView>> {
  public final ActivityModule module;

  public final Provider<UpdateTestPresenterImpl<UpdateTestView>> providerProvider;

  public ChannelFactory(
      ActivityModule module,
      Provider<UpdateTestPresenterImpl<UpdateTestView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UpdateTestPresenter<UpdateTestView> get() {
    return provideChannel(module, providerProvider.get());
  }

  public static ChannelFactory create(
      ActivityModule module,
      Provider<UpdateTestPresenterImpl<UpdateTestView>> providerProvider) {
    return new ChannelFactory(module, providerProvider);
  }

  public static UpdateTestPresenter<UpdateTestView> provideChannel(
      ActivityModule instance, UpdateTestPresenterImpl<UpdateTestView> provider) {
    // A null returned by the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.updateTestPresenter(provider));
  }
}
