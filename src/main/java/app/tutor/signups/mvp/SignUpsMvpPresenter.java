/*
 * Declares what the sign-ups screen may ask of its presenter. It can load a page of sign-ups with
 * a refresh flag, active filter and search query, add chosen students to one or several batches,
 * and fetch batches. It can also read or set the paging flags.
 */
package app.tutor.signups.mvp;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;

import java.util.ArrayList;

public interface SignUpsMvpPresenter<V extends SessionView> extends PresenterView<V> {

    void loadSignUps(boolean isRefreshing, int active, String searchQuery);

    void addStudentsToSingleBatch(int newStudents, ArrayList<Integer> selectedIds, int batchId);

    void addStudentsToMultipleBatches(int newStudents, boolean isAllSelected, ArrayList<Integer> selectedIds,
                                      ArrayList<Integer> unselectedIds, ArrayList<Integer> selectedBatchIds);

    boolean isLoading();

    boolean hasMore();

    void setLoading(boolean isLoading);

    void fetchBatches();
}
