/*
 * Declares the Dagger component that injects seven background services, one method each. It uses
 * bindings from ServiceModule plus those the AppComponent exposes.
 */
package app.di.component;

import co.valmera.app.cloudmessaging.handle.FcmMessagingService;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.chat.SendChatMessageService;
import co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService;
import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics.YoutubeAnalyticsService;

import dagger.Component;

import app.di.factory.ServiceModule;

/**
 * As a component dependency, AppComponent contributes only what its getter methods return. The
 * ApiDelegate and Context that presenters need must therefore be read through those getters.
 */
@Component(
    modules = ServiceModule.class,
    dependencies = AppComponent.class
)
public interface ServiceComponent
{
  void injectUtmUpdateService(final UtmUpdateService service);

  void injectSendChatMessageService(final SendChatMessageService service);

  void injectSendNewNoticeService(final SendNewNoticeService service);

  void injectAttachmentUploadService(final AttachmentUploadService service);

  void injectFcmMessagingService(final FcmMessagingService service);

  void injectYoutubeAnalyticsService(final YoutubeAnalyticsService service);

  void injectSubscriberUpdateService(final SubscriberUpdateService service);
}
