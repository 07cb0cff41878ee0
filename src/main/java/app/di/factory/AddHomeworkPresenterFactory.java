/*
 * Builds the AddHomeworkMvpPresenter<AddHomeworkMvpView> binding. get() pulls an
 * AddHomeworkPresenter from the stored provider, hands it to
 * ActivityModule.provideAddHomeworkPresenter and checks the result for null. The module and
 * provider are fixed at construction and shared by every call.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpPresenter;
import com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkPresenter;
import com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpView;
import javax.inject.Provider;

public final class AddHomeworkPresenterFactory implements Factory<AddHomeworkMvpPresenter<AddHomeworkMvpView>> {
  public final ActivityModule module;

  public final Provider<AddHomeworkPresenter<AddHomeworkMvpView>> providerProvider;

  public AddHomeworkPresenterFactory(ActivityModule module,
      Provider<AddHomeworkPresenter<AddHomeworkMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AddHomeworkMvpPresenter<AddHomeworkMvpView> get() {
    // The provider is asked on every call, so whether two calls see the same presenter depends
    // only on that provider's scope.
    return proxyProvideAddHomeworkPresenter(module, providerProvider.get());
  }

  public static AddHomeworkPresenterFactory create(ActivityModule module,
      Provider<AddHomeworkPresenter<AddHomeworkMvpView>> providerProvider) {
    return new AddHomeworkPresenterFactory(module, providerProvider);
  }

  public static AddHomeworkMvpPresenter<AddHomeworkMvpView> proxyProvideAddHomeworkPresenter(
      ActivityModule instance, AddHomeworkPresenter<AddHomeworkMvpView> presenter) {
    // Static, so a caller already holding a module and a presenter gets the same checked result
    // without building a factory; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAddHomeworkPresenter(presenter));
  }
}
