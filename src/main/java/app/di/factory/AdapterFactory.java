/*
 * Builds a QuestionMvpPresenter on demand: get pulls a QuestionPresenter from the stored provider
 * and passes it, with the module, to the static provide. That method calls
 * ActivityModule.provideQuestionPresenter and rejects a null result.
 */
package app.di.factory;

import app.ui.student.cms.question.QuestionMvpPresenter;
import app.ui.student.cms.question.QuestionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdapterFactory implements Factory<QuestionMvpPresenter<?>> {
  public final ActivityModule module;

  public final Provider<QuestionPresenter<?>> providerProvider;

  public AdapterFactory(ActivityModule module, Provider<QuestionPresenter<?>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public QuestionMvpPresenter<?> get() {
    // The provider is asked again on each call, so whether callers share one presenter depends on
    // how that provider is bound.
    return provide(module, providerProvider.get());
  }

  public static AdapterFactory create(ActivityModule module,
      Provider<QuestionPresenter<?>> provider) {
    return new AdapterFactory(module, provider);
  }

  public static QuestionMvpPresenter<?> provide(ActivityModule instance,
      QuestionPresenter<?> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionPresenter(provider));
  }
}
