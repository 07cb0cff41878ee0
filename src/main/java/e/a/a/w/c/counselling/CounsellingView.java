/*
 * Receives each loaded page of counselling videos as a whole model.
 */
package e.a.a.w.c.counselling;

import app.ui.base.SessionView;

import co.valmera.app.data.model.counselling.CounsellingModel;

public interface CounsellingView extends SessionView {
    void showVideos(CounsellingModel video);
}
