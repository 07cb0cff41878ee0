/*
 * Produces an EditHomeworkMvpPresenter typed on EditHomeworkMvpView. On every get() it reads an
 * EditHomeworkPresenter from the held provider and passes it to
 * ActivityModule.editHomeworkMvpPresenter. The factory retains only its constructor arguments.
 */
package app.di.factory;

import app.homework.edit.view.EditHomeworkMvpPresenter;
import app.homework.edit.view.EditHomeworkMvpView;
import app.homework.edit.view.EditHomeworkPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WriterFactory implements Factory<EditHomeworkMvpPresenter<EditHomeworkMvpView>> {
  public final ActivityModule module;

  /**
   * Asked once per get() and not at construction, so no presenter exists until one is requested.
   */
  public final Provider<EditHomeworkPresenter<EditHomeworkMvpView>> providerProvider;

  public WriterFactory(
      ActivityModule module,
      Provider<EditHomeworkPresenter<EditHomeworkMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public EditHomeworkMvpPresenter<EditHomeworkMvpView> get() {
    return provideWriter(module, providerProvider.get());
  }

  public static WriterFactory create(
      ActivityModule module,
      Provider<EditHomeworkPresenter<EditHomeworkMvpView>> providerProvider) {
    return new WriterFactory(module, providerProvider);
  }

  public static EditHomeworkMvpPresenter<EditHomeworkMvpView> provideWriter(
      ActivityModule instance, EditHomeworkPresenter<EditHomeworkMvpView> provider) {
    // A null from editHomeworkMvpPresenter throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.editHomeworkMvpPresenter(provider));
  }
}
