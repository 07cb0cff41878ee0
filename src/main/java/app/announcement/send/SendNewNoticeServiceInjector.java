/*
 * Writes the given SendNoticeView directly into a SendNewNoticeService's sendNoticeView field
 * through one static method.
 */
package app.announcement.send;

import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;

import dagger.MembersInjector;

public final class SendNewNoticeServiceInjector {
  public static void injectView(SendNewNoticeService instance,
      SendNoticeView view) {
    instance.sendNoticeView = view;
  }

}
