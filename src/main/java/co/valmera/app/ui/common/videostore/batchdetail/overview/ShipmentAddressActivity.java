/*
 * Keeps two inflated layouts, an address list and an address form, and swaps them with
 * setContentView rather than opening another screen. fetchAddresses fills the shared addresses
 * list and the ticked index, selected, through getShipmentAddresses. Saving the form adds an
 * address, or updates the one held in editing. A successful form result swaps back to the list and
 * reloads it. A delete from the adapter goes to fetchShipmentAddress with the id, and a successful
 * message result reloads the list. selected is always an index into addresses and is reset on
 * every reload.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.base.ResourceStatus;
import app.ui.binding.AddYourAddressBinding;
import app.ui.binding.SelectAddressListBinding;
import app.videostore.overview.ShipmentAddressAdapter;
import app.videostore.overview.ShipmentAddressViewModel;
import app.videostore.overview.ShipmentAddressFormViewModel;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The student's shipping addresses: lists them (ShipmentAddressViewModel), adds or edits one in the address form
 * (ShipmentAddressFormViewModel) and deletes one; save hands the ticked address's id back (PARAM_ADDRESS_ID), the
 * deliveryAddressId of a course order.
 */
public class ShipmentAddressActivity extends BaseActivity implements ShipmentAddressAdapter.EditDeleteAddressListener {
    private SelectAddressListBinding list;
    private AddYourAddressBinding form;
    private ShipmentAddressViewModel viewModel;
    private ShipmentAddressFormViewModel formViewModel;
    /**
     * The same list instance is handed to the adapter and refilled in place on each reload.
     */
    private final ArrayList<ShipmentAddressModel> addresses = new ArrayList<>();
    private ShipmentAddressAdapter adapter;
    /**
     * Null means the form adds a new address; otherwise the form updates this address's id.
     */
    private ShipmentAddressModel editing;
    /**
     * An index into addresses, with -1 meaning none is ticked. Save refuses to finish while it is
     * -1.
     */
    private int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts are inflated once, so swapping views keeps the form's fields and listeners.
        list = SelectAddressListBinding.inflate(getLayoutInflater());
        form = AddYourAddressBinding.inflate(getLayoutInflater());
        setContentView(list.getRoot());
        // Must come before the ViewModelProvider calls, which use the injected viewModelFactory.
        getActivityComponent().injectShipmentAddressActivity(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ShipmentAddressViewModel.class);
        formViewModel = new ViewModelProvider(this, viewModelFactory).get(ShipmentAddressFormViewModel.class);
        adapter = new ShipmentAddressAdapter(addresses, this);
        list.addressList.setLayoutManager(new LinearLayoutManager(this));
        list.addressList.setAdapter(adapter);
        list.addButtonText.setOnClickListener(v -> openForm(null));
        list.saveButtonText.setOnClickListener(v -> {
            if (selected < 0) {
                showErrorMessage(getString(R.string.select_an_address));
                return;
            }
            // Returns the id of the ticked address, not its position.
            setResult(RESULT_OK, new Intent().putExtra("PARAM_ADDRESS_ID", addresses.get(selected).getId()));
            finish();
        });
        form.saveButton.setOnClickListener(v -> {
            // Arguments follow the constructor order, so landmarkInput fills locality. The state
            // text is not trimmed, and the default checkbox becomes 1 or 0.
            AddShipmentAddressModel address = new AddShipmentAddressModel(text(form.fullNameInput), text(form.mobileInput),
                    text(form.addressLine1Input), text(form.addressLine2Input), text(form.landmarkInput), text(form.cityDistrictInput),
                    form.stateSelectionText.getText().toString(), text(form.pinCodeInput), form.defaultCheckBox.isChecked() ? 1 : 0);
            if (editing == null) formViewModel.addShipmentAddress(address);
            else formViewModel.updateShipmentAddress(address, editing.getId());
        });
        viewModel.getShipmentAddresses().observe(this, result -> {
            // LOADING and ERROR leave the shown list as it was.
            if (result.getStatus() != ResourceStatus.SUCCESS) return;
            addresses.clear();
            addresses.addAll(result.getData());
            selected = -1;
            // The last address flagged 1 wins: flags [0, 1, 1] give selected = 2.
            // Integer.valueOf(1).equals also copes with a null flag.
            for (int i = 0; i < addresses.size(); i++) if (Integer.valueOf(1).equals(addresses.get(i).isSelected())) selected = i;
            adapter.updateAddresses(addresses);
        });
        viewModel.getMessageResult().observe(this, result -> {
            if (result.getStatus() == ResourceStatus.SUCCESS) viewModel.fetchAddresses();
        });
        formViewModel.getAddressResult().observe(this, result -> {
            if (result.getStatus() != ResourceStatus.SUCCESS) return;
            // The view swaps back only on success, so a failed save keeps the form open with its
            // input.
            setContentView(list.getRoot());
            viewModel.fetchAddresses();
        });
        viewModel.fetchAddresses();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString().trim();
    }

    private void openForm(ShipmentAddressModel address) {
        editing = address;
        // A null address clears every field, which is what the add button relies on.
        form.fullNameInput.setText(address == null ? null : address.getName());
        form.mobileInput.setText(address == null ? null : address.getPhoneNumber());
        form.addressLine1Input.setText(address == null ? null : address.getAddressLine1());
        form.addressLine2Input.setText(address == null ? null : address.getAddressLine2());
        form.landmarkInput.setText(address == null ? null : address.getLocality());
        form.cityDistrictInput.setText(address == null ? null : address.getCity());
        form.stateSelectionText.setText(address == null ? null : address.getState());
        form.pinCodeInput.setText(address == null ? null : address.getPincode());
        // The box is ticked only when the address's flag is exactly 1.
        form.defaultCheckBox.setChecked(address != null && Integer.valueOf(1).equals(address.isSelected()));
        setContentView(form.getRoot());
    }

    @Override
    public void onEditAddress(ShipmentAddressModel shipmentAddress) {
        openForm(shipmentAddress);
    }

    @Override
    public void onDeleteAddress(int id) {
        viewModel.fetchShipmentAddress(id);
    }

    @Override
    public void onAddressSelected(int position) {
        // Takes the adapter's position as is, replacing any earlier choice.
        selected = position;
    }
}
