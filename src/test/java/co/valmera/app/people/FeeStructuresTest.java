/*
 * Exercises the fee-structure editor and list presenters against the inherited backend. Structures
 * are created through the editor, read back through the list, updated and deleted. Outcomes are
 * checked with the base class's last and called helpers, keyed by view method names such as
 * showStructureCreated and showStructureUpdated. buildStructureRequest is also called on its own
 * to check the JSON shape written on create and on update.
 */
package co.valmera.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.feemanagement.structures.StructuresPresenter;
import app.feemanagement.structures.StructuresView;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.FeeStructureModel;
import com.google.gson.JsonObject;
import feestructure.presenter.installments.StructureInstallmentsPresenterImpl;
import feestructure.presenter.installments.StructureInstallmentsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fee structures: create with instalments, list, update, delete. */
@RunWith(RobolectricTestRunner.class)
public class FeeStructuresTest extends BackendTest {
    /**
     * The instalments add up to the amount: 600 + 400 = 1000, with trigger 'joining' at 0 and
     * 'days' at 30. Tests derive variants by string replace on 'Monthly' and 'autoStructure:0', so
     * those substrings must stay exactly as written.
     */
    private static final String MONTHLY = "{name:'Monthly', amount:1000, taxType:0, autoStructure:0, ezEMIAllowed:0,"
            + " instalments:[{amount:600, trigger:'joining', triggerValue:0}, {amount:400, trigger:'days', triggerValue:30}]}";
    private StructureInstallmentsPresenterImpl<StructureInstallmentsView> editor;
    private StructuresPresenter<StructuresView> list;

    /**
     * Both presenters are rebuilt and attached to views from the base class before each test, so
     * no test sees another's presenter state.
     */
    @Before
    public void setUp() {
        editor = new StructureInstallmentsPresenterImpl<>(dm, now, disposables);
        editor.attachPresenter(view(StructureInstallmentsView.class));
        list = new StructuresPresenter<>(dm, now, disposables);
        list.attachPresenter(view(StructuresView.class));
    }

    /**
     * Fetches with -1 and returns the first structure shown, or null when the shown list is empty;
     * callers create one structure first so the first entry is theirs.
     */
    private FeeStructure listed() {
        list.fetchStructures(-1);
        FeeStructureModel model = last("showStructure");
        return model.getStructures().isEmpty() ? null : model.getStructures().get(0);
    }

    @Test
    public void updateReplacesTheStoredStructure() {
        editor.sendStructure(json(MONTHLY, FeeStructure.class), -1);
        FeeStructure created = last("showStructureCreated");
        FeeStructure changed = json(MONTHLY.replace("Monthly", "Termly").replace("autoStructure:0", "autoStructure:1"), FeeStructure.class);
        // Copying the created id makes the update target the stored structure instead of a new
        // one.
        changed.setId(created.getId());

        editor.updateStructure(changed, -1, true);

        assertEquals("Termly", ((FeeStructure) last("showStructureUpdated")).getName());
        // The changed copy has autoStructure 1, so the dialog shows on update as well as on
        // create.
        assertTrue(called("showAutoStructureDialog"));
        assertEquals("Termly", listed().getName());
    }

    @Test
    public void autoStructureDialogOnlyWhenTheFlagIsYes() {
        editor.sendStructure(json(MONTHLY, FeeStructure.class), -1);
        // With autoStructure 0 no dialog is shown; the second create with 1 shows it.
        assertFalse(called("showAutoStructureDialog"));
        editor.sendStructure(json(MONTHLY.replace("autoStructure:0", "autoStructure:1"), FeeStructure.class), -1);
        assertTrue(called("showAutoStructureDialog"));
    }

    @Test
    public void requestCarriesIdOnlyOnUpdateAndBatchesOnlyWhenSet() {
        FeeStructure structure = json(MONTHLY, FeeStructure.class);
        structure.setId(7);
        // With false (create), the id 7 set on the structure is still left out, and with no batch
        // ids set neither batchIds nor paymentType is written.
        JsonObject create = editor.buildStructureRequest(structure, false).getAsJsonObject();
        assertFalse(create.has("id"));
        assertFalse(create.has("batchIds"));
        assertFalse(create.has("paymentType"));
        // Each instalment's amount is written under instalmentAmount and its trigger under
        // triggerDate: 600 and 'days' from MONTHLY.
        assertEquals(600, create.getAsJsonArray("instalments").get(0).getAsJsonObject().get("instalmentAmount").getAsDouble(), 0);
        assertEquals("days", create.getAsJsonArray("instalments").get(1).getAsJsonObject().get("triggerDate").getAsString());

        // This structure has no id set, yet with true (update) the id key is present; the batch
        // objects are flattened to their ids, so [{batchId:3},{batchId:5}] becomes [3,5], and no
        // instalments give an empty array.
        JsonObject update = editor.buildStructureRequest(json("{batchIds:[{batchId:3},{batchId:5}], instalments:[]}", FeeStructure.class), true).getAsJsonObject();
        assertTrue(update.has("id"));
        assertEquals("[3,5]", update.get("batchIds").toString());
        assertEquals(0, update.getAsJsonArray("instalments").size());
    }

    @Test
    public void deletingAStructureTwiceShowsTheServersMessage() {
        editor.sendStructure(json(MONTHLY, FeeStructure.class), -1);
        int id = ((FeeStructure) last("showStructureCreated")).getId();
        // The second delete of the same id is answered with the server's not-found message, which
        // reaches showErrorMessage as the server wrote it.
        list.deleteStructure(id, -1);
        list.deleteStructure(id, -1);
        assertEquals("Fee structure not found", last("showErrorMessage"));
    }
}
