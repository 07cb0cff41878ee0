/*
 * Produces a CourseListHelper typed on PopupMenuView. Each get() takes a CourseListPresenter from
 * the held provider and returns ActivityModule.courseListHelper applied to it. The factory caches
 * nothing, so each call reaches the provider again.
 */
package app.di.factory;

import app.ui.popupmenu.CourseListHelper;
import app.ui.popupmenu.CourseListPresenter;
import com.example.app.ui.common.popup.menu.PopupMenuView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory2 implements Factory<CourseListHelper<PopupMenuView>> {
  public final ActivityModule module;

  public final Provider<CourseListPresenter<PopupMenuView>> providerProvider;

  public SessionFactory2(
      ActivityModule module,
      Provider<CourseListPresenter<PopupMenuView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CourseListHelper<PopupMenuView> get() {
    return provideSession(module, providerProvider.get());
  }

  public static SessionFactory2 create(
      ActivityModule module,
      Provider<CourseListPresenter<PopupMenuView>> providerProvider) {
    return new SessionFactory2(module, providerProvider);
  }

  public static CourseListHelper<PopupMenuView> provideSession(
      ActivityModule instance, CourseListPresenter<PopupMenuView> provider) {
    // If courseListHelper returns null, this throws NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(
        instance.courseListHelper(provider));
  }
}
