/*
 * Static setters that each write one dependency into one field of a ValmeraApplication. The class
 * cannot be instantiated and holds no state of its own. Each method overwrites its field, so the
 * calls may come in any order and a repeated call replaces the earlier value.
 */
package app.main.core;

import app.analytics.facebook.FbEventLogHelper;
import app.analytics.uxcam.UxCamAnalytics;
import app.config.model.EnvironmentManager;
import app.network.api.ApiDelegate;
import app.offline.manager.OfflineManager;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;

import e.a.a.w.c.chat.ChatHelper;

/**
 * Members injector of ValmeraApplication: writes each injected field of the application.
 */
public final class ChatInteractor {
  /**
   * Private, so the class is used only through its static methods.
   */
  private ChatInteractor() {}

  public static void injectApiDelegate(ValmeraApplication instance, ApiDelegate dataManager) {
    // The ApiDelegate is stored in the field named dataManager.
    instance.dataManager = dataManager;
  }

  public static void injectChatHelper(ValmeraApplication instance, ChatHelper chatHelper) {
    instance.chatHelper = chatHelper;
  }

  public static void injectOfflineManager(ValmeraApplication instance, OfflineManager offlineManager) {
    instance.offlineManager = offlineManager;
  }

  public static void injectSchedulerProvider(ValmeraApplication instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectUxCamAnalytics(ValmeraApplication instance, UxCamAnalytics uxCamAnalytics) {
    // Stored in the field uxCamSingleton, whose name differs from the parameter's.
    instance.uxCamSingleton = uxCamAnalytics;
  }

  public static void injectFbEventLogHelper(ValmeraApplication instance, FbEventLogHelper fbEventLogHelper) {
    instance.fbEventLogHelper = fbEventLogHelper;
  }

  public static void injectEnvironmentManager(ValmeraApplication instance, EnvironmentManager environmentManager) {
    instance.environmentManager = environmentManager;
  }
}
