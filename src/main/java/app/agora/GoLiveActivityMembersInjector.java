/*
 * Assigns three fields of a GoLiveActivity through static setters, one field per method;
 * injectMembers throws UnsupportedOperationException, so the fields are set through the static
 * methods rather than through it.
 */
package app.agora;

import co.valmera.app.ui.live.GoLiveActivity;

import dagger.MembersInjector;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

public final class GoLiveActivityMembersInjector implements MembersInjector<GoLiveActivity> {
  @Override
  public void injectMembers(GoLiveActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPreferences(GoLiveActivity instance,
      io.reactivex.disposables.CompositeDisposable preferences) {
    // The argument named preferences is a CompositeDisposable, and it is stored as is in the field
    // of that name.
    instance.preferences = preferences;
  }

  public static void injectDataManager(GoLiveActivity instance, ApiDelegate dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectRepository(GoLiveActivity instance, SchedulerProvider repository) {
    instance.repository = repository;
  }
}
