package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.batch.list.BatchList;

import org.junit.Test;

import tutor.coowner.details.injection.CownerDetailsMvpView;
import tutor.coowner.details.injection.CownerDetailsPresenter;

import testsupport.ViewRecorder;

/** A co-owner (faculty) added to a batch and removed again. */
public class CoownerTest extends BatchTestBase {

    @Test
    public void coownerIsAddedAndRemoved() {
        createBatch("ECO1", "Economics");
        int batchId = batchId("ECO1");
        ViewRecorder recorder = new ViewRecorder();
        CownerDetailsPresenter<CownerDetailsMvpView> presenter = new CownerDetailsPresenter<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(CownerDetailsMvpView.class));

        presenter.addCowner("ECO1", "Farah", "9876500000", "");

        NameId added = (NameId) recorder.last("showCoownerAdded")[0];
        assertEquals("Farah", added.getName());
        assertTrue(recorder.names.contains("closeAddCownerDialog"));
        BatchList batch = dm.getBatchOverview(dm.getAuthToken(), "ECO1").blockingFirst().getData();
        assertEquals("Farah", batch.getFaculties().get(0).getName());

        presenter.removeCowner(batchId, added.getId());
        assertTrue(recorder.names.contains("showCownerRemoved"));
        presenter.removeCowner(batchId, added.getId());
        assertEquals("Co-owner not found", recorder.last("showErrorMessage")[0]);
    }
}
