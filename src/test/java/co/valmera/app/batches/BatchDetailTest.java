package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.batch.detail.BatchDetailMvpView;
import app.batch.detail.BatchDetailPresenter;

import co.valmera.app.data.model.batch.list.BatchList;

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
    public void overviewShowsTheBatch() {
        createBatch("GEO5", "Geography", 21, 22, 23);
        presenter().loadBatchDetail("GEO5");

        BatchList batch = (BatchList) recorder.last("showBatchDetail")[0];
        assertEquals("Geography", batch.getName());
        assertEquals(3, (int) batch.getCurrentStudentsCount());
    }

    @Test
    public void unknownBatchShowsTheServersMessage() {
        presenter().loadBatchDetail("NONE");
        assertEquals("Batch not found", recorder.last("showErrorMessage")[0]);
        assertTrue(recorder.names.contains("showLoader"));
    }
}
