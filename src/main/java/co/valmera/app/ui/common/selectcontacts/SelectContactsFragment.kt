/*
 * Shows the device's phone numbers in a multiple-choice list and hands the ticked ones that parse
 * to the hosting screen. onViewCreated injects the parser and the presenter. It then loads
 * contacts at once, or after the READ_CONTACTS request is granted. loadContacts fills contacts and
 * the adapter in the same order, so a checked row's position picks the matching name and number.
 * onDone sends the result two ways: to the activity-scoped AddContactsViewModel and as a fragment
 * result with parallel name and number lists.
 */
package co.valmera.app.ui.common.selectcontacts

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.feature.addcontacts.AddContactsViewModel
import app.ui.base.BaseFragment
import app.ui.base.PresenterView
import app.ui.base.SessionView
import app.util.PhoneNumberParser
import co.valmera.app.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/**
 * Lists the phone's contacts (after the contacts permission) to tick several; on done, the ticked
 * ones whose number parses as valid for the device's country go to AddContactsViewModel and to the
 * host as the fragment result "PARAM_SELECTED_CONTACTS" (names and numbers).
 */
class SelectContactsFragment : BaseFragment() {

    lateinit var phoneNumberParser: PhoneNumberParser
    lateinit var presenter: PresenterView<SessionView>

    /**
     * Name and number pairs in row order, rebuilt from scratch on each load.
     */
    private val contacts = ArrayList<Pair<String, String>>()
    private var listView: ListView? = null
    private var emptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.injectSelectContactsFragment(this)
        presenter.attachPresenter(this)
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts()
        } else {
            // The answer comes to onRequestPermissionsResult with the same request code, 301.
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 301)
        }
    }

    override fun bindViews(view: View) {
        listView = view.findViewById(R.id.lv_contacts)
        emptyView = view.findViewById(R.id.tv_empty)
        listView?.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        view.findViewById<Button>(R.id.btn_done).setOnClickListener { onDone() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial, or a cancelled request that gives empty results, shows the empty text instead
        // of loading.
        if (requestCode == 301 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) loadContacts()
        else emptyView?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    private fun loadContacts() {
        contacts.clear()
        // Phone.CONTENT_URI has one row per number, so a contact with two numbers shows as two
        // rows.
        requireContext().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Null names or numbers become empty strings.
                contacts.add(Pair(cursor.getString(0) ?: "", cursor.getString(1) ?: ""))
            }
        }
        // Each row shows the name above the number.
        listView?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice,
            contacts.map { it.first + "\n" + it.second })
        emptyView?.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onDone() {
        // The region comes from the default locale. For example, IN gives +91, and a region that
        // libphonenumber does not know gives +0.
        val iso = Locale.getDefault().country
        val code = "+" + PhoneNumberUtil.createInstance(requireContext()).getCountryCodeForRegion(iso)
        val checked = listView?.checkedItemPositions
        val selected = ArrayList<Pair<String, String>>()
        var invalid = 0
        for (i in contacts.indices) {
            // checkedItemPositions reports false for positions never ticked; with no list view,
            // nothing is selected.
            if (checked?.get(i) != true) continue
            val parsed = phoneNumberParser.parsePhoneNumber(contacts[i].second, iso, code)
            // A pair counts only when its first value is true and its second is non-null; the
            // second value is kept as the number.
            if (parsed.first && parsed.second != null) selected.add(Pair(contacts[i].first, parsed.second!!)) else invalid++
        }
        // Skipped numbers are counted in a toast, but the valid ones still go through.
        if (invalid > 0) showToast(getString(R.string.invalid_numbers_skipped, invalid))
        // Scoped to the activity, so other fragments of that activity read the same selection.
        baseActivity?.let { ViewModelProvider(it, it.viewModelFactory)[AddContactsViewModel::class.java].setSelectedContacts(selected) }
        // Names and numbers are parallel lists in the same order; this method does not close the
        // fragment.
        parentFragmentManager.setFragmentResult("PARAM_SELECTED_CONTACTS", bundleOf(
            "PARAM_NAMES" to ArrayList(selected.map { it.first }),
            "PARAM_NUMBERS" to ArrayList(selected.map { it.second })
        ))
    }
}
