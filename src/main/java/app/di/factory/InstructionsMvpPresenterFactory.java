/*
 * Binds InstructionsMvpPresenter for InstructionsMvpView. Each get() asks the provider for an
 * InstructionsPresenter and hands it to ActivityModule.provideInstructionsMvpPresenter. The result
 * passes through checkNotNullFromProvides, which throws a NullPointerException if the module
 * returned null. The module reference and provider are final fields set in the constructor and
 * never reassigned.
 */
package app.di.factory;

import app.ui.student.cms.instructions.InstructionsMvpPresenter;
import app.ui.student.cms.instructions.InstructionsMvpView;
import app.ui.student.cms.instructions.InstructionsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InstructionsMvpPresenterFactory implements Factory<InstructionsMvpPresenter<InstructionsMvpView>> {

  public final ActivityModule module;

  public final Provider<InstructionsPresenter<InstructionsMvpView>> providerProvider;

  public InstructionsMvpPresenterFactory(
          ActivityModule module, Provider<InstructionsPresenter<InstructionsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public InstructionsMvpPresenter<InstructionsMvpView> get() {
    return proxyProvideInstructionsMvpPresenter(module, providerProvider.get());
  }

  public static InstructionsMvpPresenterFactory create(
      ActivityModule module, Provider<InstructionsPresenter<InstructionsMvpView>> providerProvider) {
    return new InstructionsMvpPresenterFactory(module, providerProvider);
  }

  public static InstructionsMvpPresenter<InstructionsMvpView> proxyProvideInstructionsMvpPresenter(
      ActivityModule instance, InstructionsPresenter<InstructionsMvpView> provider) {
    // This method is static so the provision logic can be run directly with a presenter already in
    // hand.
    return Preconditions.checkNotNullFromProvides(instance.provideInstructionsMvpPresenter(provider));
  }
}
