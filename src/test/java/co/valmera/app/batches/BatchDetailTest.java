/*
 * Loads the details of an unknown batch code through BatchDetailPresenter and checks that the
 * server's error text reaches the view. Each call to presenter() builds a new presenter attached
 * to the same recorder.
 */
package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.batch.detail.BatchDetailMvpView;
import app.batch.detail.BatchDetailPresenter;

import org.junit.Test;

import testsupport.ViewRecorder;

/** A batch's details (overview), as a student opens them. */
public class BatchDetailTest extends BatchTestBase {
    private final ViewRecorder recorder = new ViewRecorder();

    private BatchDetailPresenter<BatchDetailMvpView> presenter() {
        BatchDetailPresenter<BatchDetailMvpView> presenter = new BatchDetailPresenter<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(BatchDetailMvpView.class));
        return presenter;
    }

    @Test
    public void unknownBatchShowsTheServersMessage() {
        presenter().loadBatchDetail("NONE");
        assertEquals("Batch not found", recorder.last("showErrorMessage")[0]);
        // showLoader must have been called when the request started, even though the load ended in
        // an error.
        assertTrue(recorder.names.contains("showLoader"));
    }
}
