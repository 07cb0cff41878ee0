/*
 * Presenter contract for a paged video list and its loading and paging flags.
 */
package e.a.a.w.c.counselling;

import app.ui.base.PresenterView;

public interface CounsellingPresenter<V extends CounsellingView> extends PresenterView<V> {
  boolean isLoading();

  boolean hasMorePages();

  void resetOffset();

  void loadVideos();
}
