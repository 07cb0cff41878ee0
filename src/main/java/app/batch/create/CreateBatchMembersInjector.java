/*
 * Sets the presenter field of a CreateBatchActivity to a CreateBatchView taken from a provider,
 * acting as Dagger's members injector for that activity.
 */
package app.batch.create;

import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateBatchMembersInjector implements MembersInjector<CreateBatchActivity> {
  public CreateBatchMembersInjector(
      Provider<CreateBatchView<CreateBatchResultView>> createBatchViewProvider) {
    this.createBatchViewProvider = createBatchViewProvider;
  }

  @Override
  public void injectMembers(CreateBatchActivity instance) {
    // The provider is asked for a value on each injection, and injectActivity then does a plain
    // field write with no null check.
    injectActivity(instance, createBatchViewProvider.get());
  }

  public static void injectActivity(CreateBatchActivity instance,
      CreateBatchView<CreateBatchResultView> activity) {
    instance.presenter = activity;
  }

  private Provider<CreateBatchView<CreateBatchResultView>> createBatchViewProvider;
}
