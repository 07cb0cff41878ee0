/*
 * Runs SelectContactsFragment inside a Robolectric BaseActivity against a fake contacts
 * ContentProvider, then checks what the fragment lists and what it hands on. The first test grants
 * READ_CONTACTS, ticks both rows and presses done, then reads the fragment result caught by a
 * listener, the latest toast and the host's AddContactsViewModel. The second test leaves the
 * permission ungranted, answers the fragment's own permission request with a denial and checks the
 * empty state. In both tests the provider is registered and the host injected before the fragment
 * is added, and commitNow means the fragment's view exists as soon as the add returns.
 */
package co.valmera.app.ui.common.selectcontacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import app.feature.addcontacts.AddContactsViewModel;
import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/**
 * Picking phone contacts (job 24): the phone's contacts are listed, the ticked ones with a valid number go to the host
 * (and its AddContactsViewModel); without the contacts permission none are listed.
 * No screen of the app hosts the fragment yet: the test hosts it in a BaseActivity injected by the activity component.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectContactsFragmentTest {

    /** The phone's contacts: two people, one with a number that is not valid. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Returning true tells Robolectric the provider loaded, so setupContentProvider keeps it.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor uses whatever projection the fragment asks for and fills its first two
            // columns with a name and a number; addRow throws if the projection does not have
            // exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"Asha", "+1 650-253-0000"});
            // This is the number the first test expects to be dropped as not valid, which makes
            // the skipped count 1.
            cursor.addRow(new Object[] {"Ravi", "123"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void handsTheTickedContactsWithValidNumbersToTheHost() {
        // Registering under ContactsContract.AUTHORITY routes the fragment's contacts queries to
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Injection fills host fields such as viewModelFactory, which the last assertion uses to
        // reach the AddContactsViewModel the fragment wrote to.
        host.getActivityComponent().injectBaseActivity(host);
        // A one-element array lets the lambda below store the bundle, since a local captured by a
        // lambda must be effectively final.
        Bundle[] result = new Bundle[1];
        // The host is the lifecycle owner, so the bundle is delivered once the host is at least
        // STARTED, which setup() has already reached.
        host.getSupportFragmentManager().setFragmentResultListener("PARAM_SELECTED_CONTACTS", host, (key, bundle) -> result[0] = bundle);
        SelectContactsFragment fragment = new SelectContactsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = fragment.requireView().findViewById(R.id.lv_contacts);
        assertEquals(2, list.getAdapter().getCount());
        // Each item joins the name and the number with a newline, in the provider's row order.
        assertEquals("Asha\n+1 650-253-0000", list.getAdapter().getItem(0));
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        fragment.requireView().findViewById(R.id.btn_done).performClick();
        // Idling runs whatever the click posted to the main looper, so the toast and the result
        // are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Both rows were ticked and one number is rejected, so the toast's argument is 1 and only
        // the first contact reaches the names, the numbers and the view model's pair list.
        assertEquals(host.getString(R.string.invalid_numbers_skipped, 1), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Asha"), result[0].getStringArrayList("PARAM_NAMES"));
        // The number is stored without its country prefix and separators: "+1 650-253-0000"
        // becomes the ten digits "6502530000".
        assertEquals(List.of("6502530000"), result[0].getStringArrayList("PARAM_NUMBERS"));
        assertEquals(List.of(new kotlin.Pair<>("Asha", "6502530000")),
                new ViewModelProvider(host, host.viewModelFactory).get(AddContactsViewModel.class).getSelectedContacts().getValue());
    }

    @Test
    public void withTheContactsPermissionRefusedNoneAreListed() {
        // The provider is registered here too, so an empty list shows the effect of the denial
        // rather than an empty contacts table.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getActivityComponent().injectBaseActivity(host);
        SelectContactsFragment fragment = new SelectContactsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Without a grant, adding the fragment leads to a READ_CONTACTS request, which Robolectric
        // records on the host's shadow instead of showing a dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_CONTACTS), List.of(asked.requestedPermissions));
        // The denial goes back through the host with the recorded request code, the way the system
        // would return it.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.tv_empty).getVisibility());
        // A null adapter means the fragment never set one, not just that it set an empty one.
        assertEquals(null, ((ListView) fragment.requireView().findViewById(R.id.lv_contacts)).getAdapter());
    }
}
