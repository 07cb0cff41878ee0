/*
 * Covers batch creation through two presenters: the create presenter submitting a code that is
 * already on the backend, and the batch-info presenter checking one free code and one taken code.
 * Both attach the recorder, and the assertions read the view calls it captured, such as
 * onBatchCreated, showErrorMessage and setBatchCodeValidity.
 */
package co.valmera.app.batches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.batch.create.CreateBatchPresenter;
import app.batch.create.CreateBatchResultView;
import app.batch.info.BatchInfoPresenter;
import app.batch.info.BatchInfoMvpView;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import testsupport.ViewRecorder;

/** Creating a batch: a taken code refused, and the batch-code check before it. */
public class CreateBatchTest extends BatchTestBase {
    private final ViewRecorder recorder = new ViewRecorder();

    /**
     * Builds a fresh create presenter on each call and submits a batch model with the code, the
     * name and a fixed creation time, plus the given students copied into a mutable list.
     */
    private void create(String code, String name, StudentBaseModel... students) {
        CreateBatchPresenter<CreateBatchResultView> presenter = new CreateBatchPresenter<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(CreateBatchResultView.class));
        BatchBaseModel batch = new BatchBaseModel();
        batch.setBatchCode(code);
        batch.setName(name);
        batch.setCreatedDate("2026-12-14T09:30:00.000Z");
        presenter.createBatch(batch, new ArrayList<>(Arrays.asList(students)));
    }

    @Test
    public void aTakenCodeIsRefusedWithTheServersMessage() {
        // The first MATH10 is created directly through the data manager, so only the second
        // create, through the presenter, meets the taken code.
        createBatch("MATH10", "Maths X");
        create("MATH10", "Maths again");

        // No onBatchCreated call is allowed, and the error shown must be the server's text rather
        // than a local one.
        assertFalse(recorder.names.contains("onBatchCreated"));
        assertEquals("Batch code already taken", recorder.last("showErrorMessage")[0]);
    }

    @Test
    public void batchCodeCheckSetsBothFlagsToTheInverseOfAvailability() {
        createBatch("TAKEN", "Taken");
        BatchInfoPresenter<BatchInfoMvpView> presenter = new BatchInfoPresenter<>(dm, now, disposables());
        presenter.attachPresenter(recorder.view(BatchInfoMvpView.class));

        presenter.checkBatchCode("FREE");
        // setBatchCodeValidity receives two booleans; a free code is expected to give false and
        // false.
        assertEquals(Arrays.asList(false, false), Arrays.asList(recorder.last("setBatchCodeValidity")));
        presenter.checkBatchCode("TAKEN");
        // A code already used by a batch is expected to give true and true.
        assertEquals(Arrays.asList(true, true), Arrays.asList(recorder.last("setBatchCodeValidity")));
    }
}
