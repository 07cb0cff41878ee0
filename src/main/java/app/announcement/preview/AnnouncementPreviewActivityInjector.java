package app.announcement.preview;

import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity;

import dagger.MembersInjector;

public final class AnnouncementPreviewActivityInjector implements MembersInjector<AnnouncementPreviewActivity> {
  /**
   * Sets the injected presenter on the activity; the activity's own code uses it after injection.
   */
  public static void injectPresenter(AnnouncementPreviewActivity instance,
      AnnouncementPreviewPresenter<AnnouncementPreviewView> presenter) {
    instance.presenter = presenter;
  }

}
