/*
 * Dagger member injector that fills an AttachmentUploadService's presenter field from a provider
 * of AttachmentUploadView; injectMembers pulls one value per call and assigns it through
 * injectPresenter.
 */
package app.attachment.upload;

import co.valmera.app.ui.common.attachment.AttachmentUploadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentUploadService_MembersInjector implements MembersInjector<AttachmentUploadService> {
  @Override
  public void injectMembers(AttachmentUploadService instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AttachmentUploadService instance,
      AttachmentUploadView presenter) {
    // The field is typed by the view interface, so whatever the graph binds to
    // AttachmentUploadView is what the service receives.
    instance.presenter = presenter;
  }

  private final Provider<AttachmentUploadView> presenterProvider;

  public AttachmentUploadService_MembersInjector(
      Provider<AttachmentUploadView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

}
