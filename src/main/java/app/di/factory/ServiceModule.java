/*
 * Supplies service-level objects to the injector. The Service passed to the constructor is exposed
 * both as itself and as a Context, and each request gets a new CompositeDisposable and a new
 * SchedulerProviderImpl. The remaining bindings return each given presenter as its interface type.
 * These bind methods add no logic, so injecting an interface yields whatever instance the injector
 * built for the presenter parameter.
 */
package app.di.factory;

import android.app.Service;
import android.content.Context;
import app.announcement.send.SendNoticePresenter;
import app.announcement.send.SendNoticeView;
import app.attachment.upload.AttachmentUploadPresenter;
import app.attachment.upload.AttachmentUploadView;
import e.a.a.w.c.chat.ChatServicePresenter;
import e.a.a.w.c.chat.SendChatMessageContract;
import app.deeplink.DeeplinkPresenter;
import app.deeplink.DeeplinkView;
import app.splash.utm.UtmUpdateMvpPresenter;
import app.splash.utm.UtmUpdatePresenter;
import app.subscriber.SubscriberContract;
import app.subscriber.SubscriberPresenter;
import app.tutor.playvideo.subscriber.YoutubeSubscriberContract;
import app.tutor.playvideo.subscriber.YoutubeSubscriberPresenter;
import app.util.SchedulerProvider;
import app.utils.rx.SchedulerProviderImpl;
import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

  /**
   * It is set once by the constructor and returned by both provideContext and provideService, so
   * both bindings give the same object.
   */
  public Service service;

  public ServiceModule(Service service) {
    this.service = service;
  }

  @Provides
  public io.reactivex.disposables.CompositeDisposable provideCompositeDisposable() {
    // Each call creates a new container, so disposing one consumer's container does not affect
    // disposables held in another's.
    return new io.reactivex.disposables.CompositeDisposable();
  }

  @Provides
  public Context provideContext() {
    return service;
  }

  @Provides
  public SchedulerProvider provideAppCache() {
    // A new SchedulerProviderImpl is created per request; nothing here caches it.
    return new SchedulerProviderImpl();
  }


  @Provides
  public Service provideService() {
    return service;
  }

  @Provides
  public SendNoticeView bindStoreHelper(SendNoticePresenter mvpPresenter) {
    return mvpPresenter;
  }

  @Provides
  public AttachmentUploadView bindFactoryHelper(AttachmentUploadPresenter mvpPresenter) {
    return mvpPresenter;
  }

  @Provides
  public DeeplinkView bindSchedulerHelper(DeeplinkPresenter mvpPresenter) {
    return mvpPresenter;
  }

  @Provides
  public YoutubeSubscriberContract bindNotifierHelper(YoutubeSubscriberPresenter mvpPresenter) {
    return mvpPresenter;
  }

  @Provides
  public SendChatMessageContract bindLoggerHelper(ChatServicePresenter mvpPresenter) {
    return mvpPresenter;
  }

  @Provides
  public UtmUpdateMvpPresenter bindCodecHelper(UtmUpdatePresenter mvpPresenter) {
    return mvpPresenter;
  }

  @Provides
  public SubscriberContract bindRouterHelper(SubscriberPresenter mvpPresenter) {
    return mvpPresenter;
  }
}
