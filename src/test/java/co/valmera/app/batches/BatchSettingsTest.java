package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.batch.list.BatchListPresenter;
import app.batch.list.BatchListView;
import app.ui.batch.detail.settings.BatchSettingsPresenter;
import app.ui.batch.detail.settings.BatchSettingsView;
import app.ui.tutor.batchupdate.UpdateBatchPresenter;
import app.ui.tutor.batchupdate.UpdateBatchMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batchV2.BatchesListingModel.TotalBatchesNew;
import co.valmera.app.data.network.retrofit.RetrofitException;

import org.junit.Before;
import org.junit.Test;

import testsupport.ViewRecorder;

/** Editing, archiving and deleting a batch. */
public class BatchSettingsTest extends BatchTestBase {
    private final ViewRecorder recorder = new ViewRecorder();
    private BatchSettingsPresenter<BatchSettingsView> settings;

    @Before
    public void setUp() {
        createBatch("PHY1", "Physics");
        settings = new BatchSettingsPresenter<>(dm, now, disposables());
        settings.attachPresenter(recorder.view(BatchSettingsView.class));
    }

    private int listed(int archived) {
        ViewRecorder list = new ViewRecorder();
        BatchListPresenter<BatchListView> presenter = new BatchListPresenter<>(dm, now, disposables());
        presenter.attachPresenter(list.view(BatchListView.class));
        presenter.fetchBatches(true, null, null, archived);
        return ((TotalBatchesNew) list.last("showBatches")[0]).getBatchList().size();
    }

    @Test
    public void batchIsRenamed() {
        UpdateBatchPresenter<UpdateBatchMvpView> presenter = new UpdateBatchPresenter<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(UpdateBatchMvpView.class));
        BatchBaseModel batch = new BatchBaseModel();
        batch.setBatchCode("PHY1");
        batch.setName("Physics XI");
        batch.setCreatedDate("2026-12-14T09:30:00.000Z");

        presenter.updateBatch("PHY1", batch);

        assertEquals(batch, recorder.last("showBatchUpdated")[0]);
        assertTrue(recorder.names.contains("closeScreen"));
        assertEquals("Physics XI", dm.getBatchOverview(dm.getAuthToken(), "PHY1").blockingFirst().getData().getName());
    }

    @Test
    public void archiveAsksFirstThenMovesTheBatch() {
        settings.archiveBatch("PHY1", 1, 0);
        assertEquals(0, recorder.last("showArchiveData")[1]);
        assertEquals(1, listed(0));

        settings.archiveBatch("PHY1", 1, 1);
        assertEquals(R.string.batch_archived, recorder.last("showErrorCode")[0]);
        assertEquals(0, listed(0));
        assertEquals(1, listed(1));
    }

    @Test
    public void deletedBatchIsGone() {
        settings.deleteBatch("PHY1");
        assertTrue(recorder.names.contains("showBatchDeleted"));
        assertTrue(recorder.names.contains("refreshList"));
        try {
            dm.getBatchOverview(dm.getAuthToken(), "PHY1").blockingFirst();
        } catch (RetrofitException e) {
            assertEquals(404, e.getCode());
            return;
        }
        throw new AssertionError("batch still there");
    }
}
