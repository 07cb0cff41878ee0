/*
 * Supplies an AnnouncementPreviewActivity with its presenter: injectMembers pulls one presenter
 * from the provider on each call and hands it to injectPresenter, which writes it straight into
 * the activity's presenter field.
 */
package app.announcement.preview;

import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AnnouncementPreviewActivityInjector implements MembersInjector<AnnouncementPreviewActivity> {
  private final Provider<AnnouncementPreviewPresenter<AnnouncementPreviewView>> presenterProvider;

  public AnnouncementPreviewActivityInjector(Provider<AnnouncementPreviewPresenter<AnnouncementPreviewView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AnnouncementPreviewActivity instance) {
    // Each call asks the provider anew, so the provider's scope decides whether two activities
    // share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AnnouncementPreviewActivity instance,
      AnnouncementPreviewPresenter<AnnouncementPreviewView> presenter) {
    instance.presenter = presenter;
  }

}
