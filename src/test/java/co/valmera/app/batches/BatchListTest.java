/*
 * Drives the batch-list presenter against the backend, with its view replaced by the recorder so
 * that assertions can read the calls the view received. Each test seeds batches through
 * createBatch from the base class, builds a presenter attached to the recorder, and calls
 * fetchBatches: true on the first call, then false when asking for the following page. The
 * presenter's getHasMore and isLoading are read after each fetch to check its paging state.
 */
package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.batch.list.BatchListPresenter;
import app.batch.list.BatchListView;
import app.util.AppHelper;

import co.valmera.app.data.model.batchV2.BatchesListingModel.TotalBatchesNew;

import org.junit.Test;

import testsupport.ViewRecorder;

/** Listing the tutor's batches, 30 a page. */
public class BatchListTest extends BatchTestBase {
    private final ViewRecorder recorder = new ViewRecorder();

    /**
     * Attaches the recorder's BatchListView before returning, so every view call made by a later
     * fetch is captured; each test builds its own presenter, so no paging state is shared between
     * tests.
     */
    private BatchListPresenter<BatchListView> presenter() {
        BatchListPresenter<BatchListView> presenter = new BatchListPresenter<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(BatchListView.class));
        return presenter;
    }

    @Test
    public void aFullPageLeavesMoreToLoadAndTheNextPageAppends() {
        // Thirty-one batches: the first fetch is expected to return 30 of them, leaving exactly
        // one, Batch 31, for the second fetch, so hasMore must be true after the first fetch and
        // false after the second.
        for (int i = 1; i <= 31; i++) createBatch("B" + i, "Batch " + i);
        BatchListPresenter<BatchListView> presenter = presenter();

        presenter.fetchBatches(true, null, null, 0);
        assertEquals(30, ((TotalBatchesNew) recorder.last("showBatches")[0]).getBatchList().size());
        assertTrue(presenter.getHasMore());

        presenter.fetchBatches(false, null, null, 0);
        TotalBatchesNew next = (TotalBatchesNew) recorder.last("showBatches")[0];
        assertEquals("Batch 31", next.getBatchList().get(0).getName());
        // The second argument of that last showBatches call is expected to be false on this
        // follow-up page.
        assertEquals(false, recorder.last("showBatches")[1]);
        assertFalse(presenter.getHasMore());
        assertFalse(presenter.isLoading());
    }

    @Test
    public void aPageThatFailsDoesNotStopTheNextOne() {
        for (int i = 1; i <= 31; i++) createBatch("B" + i, "Batch " + i);
        BatchListPresenter<BatchListView> presenter = presenter();
        presenter.fetchBatches(true, null, null, 0);
        // The flag makes the route fail only on its first hit: getAndSet(false) returns true once
        // and false afterwards, so the next GET of the batch list gets a 500 and any later hit
        // returns null from the handler.
        java.util.concurrent.atomic.AtomicBoolean down = new java.util.concurrent.atomic.AtomicBoolean(true);
        backend.server.route("GET /v2/batches/details", (q, body) -> {
            if (down.getAndSet(false)) throw new standin.BackendServer.Failure(500, "Server error");
            return null;
        });

        presenter.fetchBatches(false, null, null, 0);
        // The only check is that a failed page does not leave the presenter in its loading state,
        // so a following fetch is not blocked.
        assertFalse(presenter.isLoading());
    }

    @Test
    public void guestsAreNotAsked() {
        // The role is switched from the tutor set in the base class to guest, and the fetch is
        // then expected to make no view call at all, not even a loading indicator.
        dm.setUserType(AppHelper.UserRole.GUEST.getValue());
        presenter().fetchBatches(true, null, null, 0);
        assertTrue(recorder.names.isEmpty());
    }
}
