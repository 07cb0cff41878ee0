/*
 * Builds a parent-number error with one contact and a single call to action, shows the sheet in a
 * plain activity and checks what it displays. Pressing the primary button must pass the contacts
 * to the listener and remove the sheet.
 */
package app.student.errordialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.Screens.click;
import static testsupport.Screens.idle;

import android.view.View;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.data.model.student.ContactErrorModel;
import co.valmera.app.data.model.student.StudentErrorModel;
import co.valmera.app.data.model.student.TYPE;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The add-student error sheet (no entry point in the code: nothing shows it), hosted as its newInstance reads. */
@RunWith(RobolectricTestRunner.class)
public class ErrorSheetScreensTest {
    @Test
    public void sheetShowsTheErrorAndHandsTheContactsOnToPick() {
        ArrayList<ContactErrorModel> contacts = new ArrayList<>(Arrays.asList(new ContactErrorModel("Asha", "9000000001 is a parent's number")));
        // Only the first call to action is given. The message carries HTML tags, so the test can
        // check that markup is rendered rather than shown as text.
        StudentErrorModel error = new StudentErrorModel("Some numbers are parents", "<b>1</b> number belongs to a parent", null,
                new StudentErrorModel.Cta("Add as students", null, null, null), null, TYPE.PARENT, contacts);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ErrorDialogFragment sheet = ErrorDialogFragment.Companion.newInstance(error, "B31");
        ArrayList<ContactErrorModel> picked = new ArrayList<>();
        // Only onContactsSelected records anything; retry and the secondary action are no-ops
        // because neither is triggered here.
        sheet.setListener(new ErrorDialogFragment.Listener() {
            @Override
            public void onContactsSelected(ArrayList<ContactErrorModel> list) {
                picked.addAll(list);
            }

            @Override
            public void onRetry() {
            }

            @Override
            public void onSecondaryAction() {
            }
        });
        sheet.show(host.getSupportFragmentManager(), "error");
        // Showing the dialog queues a fragment transaction, and idling runs it so requireView has
        // a view to return.
        idle();
        View page = sheet.requireView();
        assertEquals("Some numbers are parents", ((TextView) page.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("1 number belongs to a parent", ((TextView) page.findViewById(R.id.tv_2)).getText().toString());
        assertEquals("Add as students", ((TextView) page.findViewById(R.id.cta1Text)).getText().toString());
        // With no second call to action the button is INVISIBLE, not GONE, so it still takes up
        // its space.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btn_cta2).getVisibility());

        click(page.findViewById(R.id.btn_cta1));
        assertEquals("Asha", picked.get(0).getName());
        // isAdded turns false once the sheet has dismissed itself after handing over the list.
        assertFalse(sheet.isAdded());
    }
}
