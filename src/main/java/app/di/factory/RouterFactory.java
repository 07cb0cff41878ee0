/*
 * Binds AttachmentUploadView through the ServiceModule. get() reads an AttachmentUploadPresenter
 * from the provider and returns ServiceModule.bindFactoryHelper of it, checked non-null.
 */
package app.di.factory;

import app.attachment.upload.AttachmentUploadPresenter;
import app.attachment.upload.AttachmentUploadView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouterFactory implements Factory<AttachmentUploadView> {
  public final ServiceModule module;

  public final Provider<AttachmentUploadPresenter> providerProvider;

  public RouterFactory(
      ServiceModule module, Provider<AttachmentUploadPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AttachmentUploadView get() {
    return provideRouter(module, providerProvider.get());
  }

  public static RouterFactory create(
      ServiceModule module, Provider<AttachmentUploadPresenter> providerProvider) {
    return new RouterFactory(module, providerProvider);
  }

  public static AttachmentUploadView provideRouter(
      ServiceModule instance, AttachmentUploadPresenter provider) {
    // If bindFactoryHelper returns null, this throws NullPointerException. The method is static,
    // so it can run without a factory.
    return Preconditions.checkNotNullFromProvides(
        instance.bindFactoryHelper(provider));
  }
}
