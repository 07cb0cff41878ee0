/*
 * Tests the recipient picker in the two modes chosen by extra_type. In create_group it lists every
 * seeded user and passes the picked ids on to the group screen. In add_participants it lists only
 * users not yet in the given conversation and adds the picks to it. The tests cover text search,
 * the batch filter sheet, the full batch list that the sheet launches (its result is delivered
 * back by hand), and a rotation with the sheet open. setUp seeds three users that every test
 * relies on: 42 and 44 in batch 1, and 43 in batch 2.
 */
package co.valmera.app.ui.common.chatV2.selectrecipient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import chat.conversation.presenter.FilterBottomSheet;
import co.valmera.app.R;
import co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity;
import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Backend;

/** Choosing the people of a chat (jobs 12-14): search, the batch filter (and a batch picked from all batches), picking people for a group, adding people to one. */
@RunWith(RobolectricTestRunner.class)
public class SelectRecipientActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        ApiDelegate dm = backend.dm;
        dm.setCurrentUserType(AppHelper.UserRole.TUTOR.getValue());
        backend.send("POST", "standin/chat/users", "["
                + "{\"userId\":42,\"name\":\"Asha\",\"userType\":1,\"batchId\":1,\"batchName\":\"Morning\"},"
                + "{\"userId\":43,\"name\":\"Ravi\",\"userType\":1,\"batchId\":2,\"batchName\":\"Evening\"},"
                + "{\"userId\":44,\"name\":\"Meena\",\"userType\":1,\"batchId\":1,\"batchName\":\"Morning\"}]");
    }

    /**
     * Lays out the activity's content so rows exist, then reads each row's tv_recipient_name in
     * order.
     */
    private static List<String> names(SelectRecipientActivity activity) {
        RecyclerView list = laidOut(activity.findViewById(android.R.id.content), R.id.rv_recipients);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_recipient_name)).getText().toString());
        return names;
    }

    /**
     * Builds the picker and waits until its adapter holds count items. The count depends on the
     * mode: 3 in create_group, 2 in add_participants when user 42 is already a member.
     */
    private static SelectRecipientActivity open(Intent intent, int count) throws Exception {
        SelectRecipientActivity activity = Robolectric.buildActivity(SelectRecipientActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_recipients);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return activity;
    }

    @Test
    public void searchesAndFiltersByBatch() throws Exception {
        SelectRecipientActivity activity = open(new Intent(Backend.app(), SelectRecipientActivity.class).putExtra("extra_type", "create_group"), 3);
        ((EditText) activity.findViewById(R.id.et_search)).setText("rav");
        waitFor(() -> names(activity).size() == 1);
        assertEquals(List.of("Ravi"), names(activity));
        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        waitFor(() -> names(activity).size() == 3);

        activity.findViewById(R.id.iv_filter).performClick();
        // Waits for the sheet fragment to be added, then idles the looper so its view exists
        // before it is read.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.class.getSimpleName()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.class.getSimpleName());
        RecyclerView batches = laidOut(sheet.requireView(), R.id.batches_recyclerview);
        // Three users share two distinct batch ids, so the sheet lists each batch once.
        assertEquals(2, batches.getAdapter().getItemCount());
        TextView first = batches.getChildAt(0).findViewById(R.id.tv_filter);
        assertEquals("Morning", first.getText().toString());
        // Picking row 0, batch 1, and applying leaves users 42 and 44.
        batches.getChildAt(0).performClick();
        sheet.requireView().findViewById(R.id.apply_button).performClick();
        waitFor(() -> names(activity).size() == 2);
        assertEquals(List.of("Asha", "Meena"), names(activity));
    }

    @Test
    public void filtersByABatchPickedFromAllBatches() throws Exception {
        SelectRecipientActivity activity = open(new Intent(Backend.app(), SelectRecipientActivity.class).putExtra("extra_type", "create_group"), 3);
        activity.findViewById(R.id.iv_filter).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.class.getSimpleName()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.class.getSimpleName());
        // Robolectric only records started activities, so the test builds ShowAllFiltersActivity
        // itself from the recorded intent.
        sheet.requireView().findViewById(R.id.view_all_batches).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowAllFiltersActivity.class.getName(), all.getComponent().getClassName());

        ShowAllFiltersActivity picker = Robolectric.buildActivity(ShowAllFiltersActivity.class, all).setup().get();
        waitFor(() -> laidOut(picker.findViewById(android.R.id.content), R.id.rv_filters).getChildCount() == 2);
        ((EditText) picker.findViewById(R.id.et_search)).setText("eve");
        waitFor(() -> laidOut(picker.findViewById(android.R.id.content), R.id.rv_filters).getChildCount() == 1);
        RecyclerView batches = laidOut(picker.findViewById(android.R.id.content), R.id.rv_filters);
        assertEquals("Evening", ((TextView) batches.getChildAt(0).findViewById(R.id.tv_filter)).getText().toString());
        batches.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's result is handed back through receiveResult. The sheet then shows one batch
        // selected, and applying leaves only user 43.
        shadowOf(activity).receiveResult(all, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(activity.getString(R.string.batches_selected, 1), ((TextView) sheet.requireView().findViewById(R.id.batches_selected)).getText().toString());
        sheet.requireView().findViewById(R.id.apply_button).performClick();
        waitFor(() -> names(activity).size() == 1);
        assertEquals(List.of("Ravi"), names(activity));
    }

    @Test
    public void aRotationWithTheFilterSheetOpenKeepsThePeopleAndTheFilter() throws Exception {
        ActivityController<SelectRecipientActivity> screen = Robolectric.buildActivity(SelectRecipientActivity.class,
                new Intent(Backend.app(), SelectRecipientActivity.class).putExtra("extra_type", "create_group")).setup();
        waitFor(() -> names(screen.get()).size() == 3);
        screen.get().findViewById(R.id.iv_filter).performClick();
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.class.getSimpleName()) != null);
        shadowOf(Looper.getMainLooper()).idle();

        SelectRecipientActivity rotated = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate() no filter sheet is restored, but the list reloads all three people and
        // the filter still works once reopened.
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.class.getSimpleName()));
        waitFor(() -> names(rotated).size() == 3);
        rotated.findViewById(R.id.iv_filter).performClick();
        waitFor(() -> rotated.getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.class.getSimpleName()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = rotated.getSupportFragmentManager().findFragmentByTag(FilterBottomSheet.class.getSimpleName());
        laidOut(sheet.requireView(), R.id.batches_recyclerview).getChildAt(0).performClick();
        sheet.requireView().findViewById(R.id.apply_button).performClick();
        waitFor(() -> names(rotated).size() == 2);
        assertEquals(List.of("Asha", "Meena"), names(rotated));
    }

    @Test
    public void picksPeopleForAGroup() throws Exception {
        SelectRecipientActivity activity = open(new Intent(Backend.app(), SelectRecipientActivity.class).putExtra("extra_type", "create_group"), 3);
        // Next with nothing picked shows a snackbar and starts no screen.
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.select_atleast_one_participant), snackbar(activity));

        RecyclerView list = laidOut(activity.findViewById(android.R.id.content), R.id.rv_recipients);
        // Rows 0 and 2 are users 42 and 44. The size check together with containsAll accepts the
        // ids in any order.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(2, group.getIntegerArrayListExtra("PARAM_USER_IDS").size());
        assertTrue(group.getIntegerArrayListExtra("PARAM_USER_IDS").containsAll(List.of(42, 44)));
    }

    @Test
    public void addsPeopleToAGroup() throws Exception {
        // The group holds only user 42, so add mode is expected to list 43 and 44.
        backend.send("POST", "v2/chats/conversations/add", "{\"conversationType\":2,\"conversationName\":\"Physics\",\"participantList\":[42]}");
        SelectRecipientActivity activity = open(new Intent(Backend.app(), SelectRecipientActivity.class)
                .putExtra("extra_type", "add_participants").putExtra("PARAM_CONVERSATION_ID", "1"), 2);
        assertEquals(List.of("Ravi", "Meena"), names(activity));
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.select_atleast_one_participant), snackbar(activity));
        // Picking row 0, user 43, and pressing Next returns RESULT_OK. The stored list then has 43
        // after the existing 42.
        laidOut(activity.findViewById(android.R.id.content), R.id.rv_recipients).getChildAt(0).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonArray members = backend.sendJson("GET", "v2/chats/conversationList/get?_conversationId=1", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("conversationList").get(0).getAsJsonObject().getAsJsonArray("participantList");
        assertEquals(2, members.size());
        assertEquals(43, members.get(1).getAsInt());
    }
}
