package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.batch.timings.BatchTimingPresenter;
import app.batch.timings.TimingView;

import com.google.gson.JsonObject;

import org.junit.Test;

import testsupport.ViewRecorder;

/** A batch's classes for a weekday: listed and deleted. */
public class ClassTimingsTest extends BatchTestBase {

    @Test
    public void classesOfADayAreListedAndDeleted() {
        createBatch("BIO3", "Biology");
        int batchId = batchId("BIO3");
        JsonObject monday = new JsonObject();
        monday.addProperty("batchId", batchId);
        monday.addProperty("day", 1);
        monday.addProperty("start", "09:00");
        monday.addProperty("end", "10:00");
        monday.addProperty("subjectName", "Cells");
        dm.addBatchClass(dm.getAuthToken(), monday).blockingFirst();
        ViewRecorder recorder = new ViewRecorder();
        BatchTimingPresenter<TimingView> presenter = new BatchTimingPresenter<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(TimingView.class));

        presenter.loadTimings(1, batchId);
        assertTrue(recorder.names.contains("showTimings"));
        assertEquals("Cells", presenter.getTimingList().get(0).getSubjectName());

        recorder.names.clear();
        presenter.loadTimings(2, batchId);
        assertTrue(recorder.names.contains("showEmptyState10"));

        presenter.deleteTiming(presenter.getTimingList().get(0).getClassId());
        assertTrue(recorder.names.contains("onDeleteSuccess"));
        recorder.names.clear();
        presenter.loadTimings(1, batchId);
        assertTrue(recorder.names.contains("showEmptyState10"));
    }
}
