/*
 * Builds a component for background services on top of an existing AppComponent. The ApiDelegate
 * and Context come from that component's getters, while schedulers and disposables come from a
 * ServiceModule. For each of seven services, initialize pairs an unmemoized presenter factory with
 * a memoized wrapper, which yields the view or contract type that service receives. Each inject
 * method pulls its wrapper's instance into the service. Since only the wrappers are memoized, the
 * object each wrapper returns is created once per component and shared by every service of that
 * type injected from it.
 */
package app.di.component;

import android.content.Context;

import app.network.api.ApiDelegate;
import app.di.factory.DecoderFactory;
import app.di.factory.DisposableFactory;
import app.di.factory.RouterFactory;
import app.di.factory.SendChatMessageContractFactory;
import app.di.factory.SendNoticeViewFactory;
import app.di.factory.ServiceModule;
import app.di.factory.ServiceSchedulerProviderFactory;
import app.di.factory.SubscriberContractFactory;
import app.core.base.di.factory.ProvideUtmUpdateMvpPresenterFactory;
import app.core.base.di.factory.ProvideYoutubeSubscriberContractFactory;
import app.deeplink.DeeplinkPresenter;
import app.deeplink.DeeplinkPresenter_Factory;
import app.deeplink.DeeplinkView;
import app.main.core.messaging.fcm.FcmMembersInjector;
import app.attachment.upload.AttachmentUploadPresenter;
import app.attachment.upload.AttachmentUploadPresenter_Factory;
import app.attachment.upload.AttachmentUploadService_MembersInjector;
import app.attachment.upload.AttachmentUploadView;
import e.a.a.w.c.chat.ChatServicePresenter;
import e.a.a.w.c.chat.ChatServicePresenterFactory;
import e.a.a.w.c.chat.SendChatMessageContract;
import e.a.a.w.c.chat.SendChatMessageServiceInjector;
import app.subscriber.SubscriberContract;
import app.subscriber.SubscriberPresenter;
import app.subscriber.SubscriberPresenterFactory;
import app.subscriber.SubscriberServiceMembersInjector;
import app.splash.utm.UtmUpdateMembersInjector;
import app.splash.utm.UtmUpdateMvpPresenter;
import app.splash.utm.UtmUpdatePresenter;
import app.splash.utm.UtmUpdatePresenterFactory;
import app.announcement.send.SendNewNoticeServiceInjector;
import app.announcement.send.SendNoticePresenter;
import app.announcement.send.SendNoticePresenterFactory;
import app.announcement.send.SendNoticeView;
import app.tutor.playvideo.subscriber.YoutubeAnalyticsService_MembersInjector;
import app.tutor.playvideo.subscriber.YoutubeSubscriberContract;
import app.tutor.playvideo.subscriber.YoutubeSubscriberPresenter;
import app.tutor.playvideo.subscriber.YoutubeSubscriberPresenter_Factory;
import app.util.SchedulerProvider;

import co.valmera.app.cloudmessaging.handle.FcmMessagingService;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.chat.SendChatMessageService;
import co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService;
import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics.YoutubeAnalyticsService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Never instantiated; components come only from builder().
 */
public final class DaggerServiceComponent
{
  private DaggerServiceComponent() {}

  public static ServiceComponentBuilder builder() {
    return new ServiceComponentBuilder();
  }

  /**
   * Holds providers for one ServiceModule and one parent AppComponent. The parent is not kept as a
   * field; it is only captured by SessionProvider and ContextProvider.
   */
  public static final class ServiceComponentImpl implements ServiceComponent
  {
    /**
     * Backed by SessionProvider, so every read delegates to the parent component.
     */
    public Provider<ApiDelegate> dataManagerProvider;
    public Provider<SchedulerProvider> schedProvider;
    /**
     * Unmemoized: each presenter built through it gets whatever the module returns on that call.
     */
    public Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
    public Provider<ChatServicePresenter> provideServiceBasePresenterProvider;
    public Provider<SendChatMessageContract> sendChatMessageContractProvider;
    public Provider<SendNoticePresenter> presenterProvider;
    public Provider<SendNoticeView> sendNoticeViewProvider;
    public Provider<DeeplinkPresenter> presenterProvider2;
    public Provider<DeeplinkView> deeplinkViewProvider;
    public Provider<AttachmentUploadPresenter> presenterProvider3;
    public Provider<AttachmentUploadView> attachmentUploadViewProvider;
    public Provider<Context> contextProvider;
    public Provider<SubscriberPresenter> presenterProvider4;
    public Provider<SubscriberContract> subscriberContractProvider;
    public Provider<UtmUpdatePresenter> presenterProvider5;
    public Provider<UtmUpdateMvpPresenter> utmUpdateMvpPresenterProvider;
    public Provider<YoutubeSubscriberPresenter> presenterProvider6;
    public Provider<YoutubeSubscriberContract> presenterProvider7;
    public final ServiceComponentImpl component = this;

    public ServiceComponentImpl(final ServiceModule module, final AppComponent appComponent) {
      initialize(module, appComponent);
    }

    /**
     * Each presenter factory is assigned before the memoized wrapper that takes it.
     * dataManagerProvider, schedProvider and compositeDisposableProvider come first because every
     * presenter factory uses them. contextProvider is assigned before presenterProvider4, the one
     * presenter factory that also needs a Context.
     */
    public final void initialize(final ServiceModule module, final AppComponent appComponent) {
      // Reads the parent's ApiDelegate lazily; nothing is fetched until a presenter is first
      // built.
      this.dataManagerProvider = new SessionProvider(appComponent);
      this.schedProvider = ServiceSchedulerProviderFactory.create(module);
      this.compositeDisposableProvider = DisposableFactory.create(module);
      // Not memoized itself; it is read only through the memoized sendNoticeViewProvider below,
      // which asks for it on its own first get.
      this.presenterProvider = SendNoticePresenterFactory.create(dataManagerProvider, schedProvider, compositeDisposableProvider);
      // Memoized, so all SendNewNoticeService instances injected from this component receive one
      // SendNoticeView.
      this.sendNoticeViewProvider = DoubleCheck.provider(SendNoticeViewFactory.create(module, presenterProvider));
      this.presenterProvider3 = AttachmentUploadPresenter_Factory.create(dataManagerProvider, schedProvider, compositeDisposableProvider);
      this.attachmentUploadViewProvider = DoubleCheck.provider(RouterFactory.create(module, presenterProvider3));
      this.contextProvider = new ContextProvider(appComponent);
      this.presenterProvider6 = YoutubeSubscriberPresenter_Factory.create(dataManagerProvider, schedProvider, compositeDisposableProvider);
      this.presenterProvider7 = DoubleCheck.provider(ProvideYoutubeSubscriberContractFactory.create(module, presenterProvider6));
      this.provideServiceBasePresenterProvider = ChatServicePresenterFactory.create(dataManagerProvider, schedProvider, compositeDisposableProvider);
      this.sendChatMessageContractProvider = DoubleCheck.provider(SendChatMessageContractFactory.create(module, provideServiceBasePresenterProvider));
      this.presenterProvider4 = SubscriberPresenterFactory.create(dataManagerProvider, schedProvider, compositeDisposableProvider, contextProvider);
      this.subscriberContractProvider = DoubleCheck.provider(SubscriberContractFactory.create(module, presenterProvider4));
      this.presenterProvider5 = UtmUpdatePresenterFactory.create(dataManagerProvider, schedProvider, compositeDisposableProvider);
      this.utmUpdateMvpPresenterProvider = DoubleCheck.provider(ProvideUtmUpdateMvpPresenterFactory.create(module, presenterProvider5));
      this.presenterProvider2 = DeeplinkPresenter_Factory.create(dataManagerProvider, schedProvider, compositeDisposableProvider);
      this.deeplinkViewProvider = DoubleCheck.provider(DecoderFactory.create(module, presenterProvider2));
    }

    /**
     * Each public inject method forwards to its variant ending in 2, which returns the instance;
     * the interface methods discard that return value.
     */
    @Override
    public void injectUtmUpdateService(final UtmUpdateService instance) {
      injectUtmUpdateService2(instance);
    }
    @Override
    public void injectSendChatMessageService(final SendChatMessageService instance) {
      injectSendChatMessageService2(instance);
    }
    @Override
    public void injectSendNewNoticeService(final SendNewNoticeService instance) {
      injectSendNewNoticeService2(instance);
    }
    @Override
    public void injectAttachmentUploadService(final AttachmentUploadService instance) {
      injectAttachmentUploadService2(instance);
    }
    @Override
    public void injectFcmMessagingService(final FcmMessagingService instance) {
      injectFcmMessagingService2(instance);
    }
    @Override
    public void injectYoutubeAnalyticsService(final YoutubeAnalyticsService instance) {
      injectYoutubeAnalyticsService2(instance);
    }
    @Override
    public void injectSubscriberUpdateService(final SubscriberUpdateService instance) {
      injectSubscriberUpdateService2(instance);
    }

    public final YoutubeAnalyticsService injectYoutubeAnalyticsService2(final YoutubeAnalyticsService instance) {
      // Hands the service the YoutubeSubscriberContract from presenterProvider7. The first call
      // triggers creation of the underlying presenter and its ApiDelegate lookup.
      YoutubeAnalyticsService_MembersInjector.injectDataManager(instance, presenterProvider7.get());
      return instance;
    }
    public final FcmMessagingService injectFcmMessagingService2(final FcmMessagingService instance) {
      // The messaging service receives the DeeplinkView built from the deeplink presenter.
      FcmMembersInjector.injectFcmService(instance, deeplinkViewProvider.get());
      return instance;
    }
    public final SubscriberUpdateService injectSubscriberUpdateService2(final SubscriberUpdateService instance) {
      SubscriberServiceMembersInjector.injectPresenter(instance, subscriberContractProvider.get());
      return instance;
    }
    public final AttachmentUploadService injectAttachmentUploadService2(final AttachmentUploadService instance) {
      AttachmentUploadService_MembersInjector.injectPresenter(instance, attachmentUploadViewProvider.get());
      return instance;
    }
    public final UtmUpdateService injectUtmUpdateService2(final UtmUpdateService instance) {
      UtmUpdateMembersInjector.injectPresenter(instance, utmUpdateMvpPresenterProvider.get());
      return instance;
    }
    public final SendChatMessageService injectSendChatMessageService2(final SendChatMessageService instance) {
      SendChatMessageServiceInjector.injectPresenter(instance, sendChatMessageContractProvider.get());
      return instance;
    }
    public final SendNewNoticeService injectSendNewNoticeService2(final SendNewNoticeService instance) {
      SendNewNoticeServiceInjector.injectView(instance, sendNoticeViewProvider.get());
      return instance;
    }

    /**
     * Adapts the parent's getSettingsStore getter into a Provider, so the presenter factories can
     * take it like any other binding.
     */
    public static final class SessionProvider implements Provider<ApiDelegate>
    {
      public final AppComponent component;

      public SessionProvider(final AppComponent component) {
        this.component = component;
      }

      @Override
      public ApiDelegate get() {
        // Calls the getter on every get; with DaggerAppComponent as the parent, that returns its
        // single memoized ApiDelegate. A null result throws NullPointerException instead of
        // reaching a presenter.
        return Preconditions.checkNotNullFromComponent(component.getSettingsStore());
      }
    }

    public static final class ContextProvider implements Provider<Context>
    {
      public final AppComponent component;

      public ContextProvider(final AppComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        // Each get calls the parent's getContext, which in DaggerAppComponent goes to the module
        // every time; null is rejected the same way as above.
        return Preconditions.checkNotNullFromComponent(component.getContext());
      }
    }
  }

  /**
   * Both setters must be called before build; the order between them does not matter.
   */
  public static final class ServiceComponentBuilder
  {
    public ServiceModule module;

    public AppComponent appComponent;

    private ServiceComponentBuilder() {}

    public ServiceComponentBuilder setAppComponent(AppComponent appComponent) {
      // Null is rejected at set time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks module first, then appComponent, and throws for the first one missing.
     */
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(module, ServiceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ServiceComponentImpl(module, appComponent);
    }

    public ServiceComponentBuilder setModule(ServiceModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
