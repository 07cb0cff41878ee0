/*
 * Gives typed access to the LinearLayout root of the add-your-address layout and its 29 child
 * views. Callers get an instance from inflate, which builds the tree from add_your_address_layout
 * and passes its root to bind, or they call bind directly on a tree that is already inflated. bind
 * resolves every child by id in a fixed order. It either returns a fully populated binding or
 * throws, so an instance built through bind never has a null field. Every field is final and is
 * assigned once, in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import co.valmera.app.R;

public final class AddYourAddressBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The top view handed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    public final LinearLayout rootView;

    /**
     * Filled from the view with id etAddressLine1, which bind requires to be present.
     */
    public final EditText addressLine1Input;

    /**
     * Filled from the view with id etAddressLine2.
     */
    public final EditText addressLine2Input;

    /**
     * Filled from the view with id etCityDistrict.
     */
    public final EditText cityDistrictInput;

    /**
     * Filled from the view with id etFullName.
     */
    public final EditText fullNameInput;

    /**
     * Filled from the view with id etLandmark.
     */
    public final EditText landmarkInput;

    /**
     * Filled from the view with id et_mobile, which is resolved through a different generated R
     * class than the other ids.
     */
    public final EditText mobileInput;

    /**
     * Filled from the container with id llAddressLine1.
     */
    public final LinearLayout addressLine1Layout;

    /**
     * Filled from the container with id llAddressLine2.
     */
    public final LinearLayout addressLine2Layout;

    /**
     * Filled from the view with id etPinCode.
     */
    public final EditText pinCodeInput;

    /**
     * Filled from the container with id llBtnDone.
     */
    public final LinearLayout doneLayout;

    /**
     * Filled from the container with id llCityDistrict.
     */
    public final LinearLayout cityDistrictLayout;

    /**
     * Filled from the container with id ll_enter_no.
     */
    public final LinearLayout enterNumberLayout;

    /**
     * Filled from the container with id llFullName.
     */
    public final LinearLayout fullNameLayout;

    /**
     * Filled from the container with id llLandmark.
     */
    public final LinearLayout landmarkLayout;

    /**
     * Filled from the container with id llPinCode.
     */
    public final LinearLayout pinCodeLayout;

    /**
     * Filled from the container with id llState.
     */
    public final LinearLayout stateLayout;

    /**
     * Typed as a plain TextView and filled from id save_button, so any TextView subclass under
     * that id fits.
     */
    public final TextView saveButton;

    /**
     * Filled from id setDefault; that view must be a CheckBox or a subclass, or the assignment in
     * bind throws ClassCastException.
     */
    public final CheckBox defaultCheckBox;

    /**
     * Filled from id tvAddressLine1; it must be an AppCompatTextView, as must each of the tv
     * fields that follow.
     */
    public final AppCompatTextView addressLine1Text;

    /**
     * Filled from id tvAddressLine2.
     */
    public final AppCompatTextView addressLine2Text;

    /**
     * Filled from id tvCityDistrict.
     */
    public final AppCompatTextView cityDistrictText;

    /**
     * Filled from id tvFullName.
     */
    public final AppCompatTextView fullNameText;

    /**
     * Filled from id tvLandmark.
     */
    public final AppCompatTextView landmarkText;

    /**
     * Filled from id tvMobileNumber.
     */
    public final AppCompatTextView mobileNumberText;

    /**
     * Filled from id tvPinCode.
     */
    public final AppCompatTextView pinCodeText;

    /**
     * Filled from id tvState.
     */
    public final AppCompatTextView stateText;

    /**
     * Filled from id tvStateSelection; typed as a plain TextView, unlike the other tv fields.
     */
    public final TextView stateSelectionText;

    /**
     * Filled from id yourAddressCantChange, the last lookup that bind makes.
     */
    public final TextView addressNotEditableText;

    /**
     * Filled from id addAddressToolbar, the first lookup that bind makes.
     */
    public final Toolbar toolbar;


    /**
     * Stores each view as given and checks none for null; only bind guarantees that every view was
     * found. The parameter order differs from the field order (toolbar comes second and the inputs
     * come before the layouts), so a direct caller must follow the parameter list exactly.
     */
    public AddYourAddressBinding(LinearLayout rootView, Toolbar toolbar, EditText addressLine1Input, EditText addressLine2Input, EditText cityDistrictInput, EditText fullNameInput, EditText landmarkInput, EditText mobileInput, EditText pinCodeInput, LinearLayout addressLine1Layout, LinearLayout addressLine2Layout, LinearLayout doneLayout, LinearLayout cityDistrictLayout, LinearLayout enterNumberLayout, LinearLayout fullNameLayout, LinearLayout landmarkLayout, LinearLayout pinCodeLayout, LinearLayout stateLayout, TextView saveButton, CheckBox defaultCheckBox, AppCompatTextView addressLine1Text, AppCompatTextView addressLine2Text, AppCompatTextView cityDistrictText, AppCompatTextView fullNameText, AppCompatTextView landmarkText, AppCompatTextView mobileNumberText, AppCompatTextView pinCodeText, AppCompatTextView stateText, TextView stateSelectionText, TextView addressNotEditableText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.addressLine1Input = addressLine1Input;
        this.addressLine2Input = addressLine2Input;
        this.cityDistrictInput = cityDistrictInput;
        this.fullNameInput = fullNameInput;
        this.landmarkInput = landmarkInput;
        this.mobileInput = mobileInput;
        this.pinCodeInput = pinCodeInput;
        this.addressLine1Layout = addressLine1Layout;
        this.addressLine2Layout = addressLine2Layout;
        this.doneLayout = doneLayout;
        this.cityDistrictLayout = cityDistrictLayout;
        this.enterNumberLayout = enterNumberLayout;
        this.fullNameLayout = fullNameLayout;
        this.landmarkLayout = landmarkLayout;
        this.pinCodeLayout = pinCodeLayout;
        this.stateLayout = stateLayout;
        this.saveButton = saveButton;
        this.defaultCheckBox = defaultCheckBox;
        this.addressLine1Text = addressLine1Text;
        this.addressLine2Text = addressLine2Text;
        this.cityDistrictText = cityDistrictText;
        this.fullNameText = fullNameText;
        this.landmarkText = landmarkText;
        this.mobileNumberText = mobileNumberText;
        this.pinCodeText = pinCodeText;
        this.stateText = stateText;
        this.stateSelectionText = stateSelectionText;
        this.addressNotEditableText = addressNotEditableText;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use methods specific to
     * the root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached until the caller adds it somewhere.
     */
    public static AddYourAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * With attachToParent true, parent must be non-null because addView is called on it.
     */
    public static AddYourAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Always inflates with attachToRoot false: with true, LayoutInflater would return the
        // parent rather than the layout's root, and bind would then search and cast the wrong
        // view. The parent is still passed so the inflater can build the root's layout params from
        // it.
        View root = inflater.inflate(R.layout.add_your_address_layout, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Works on any already inflated tree. Each id is searched among the root and its descendants,
     * so the root itself must be a LinearLayout.
     */
    public static AddYourAddressBinding bind(View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Both failure paths leave this labeled block and reach the throw after it: the explicit
        // break when the final lookup fails, or falling past the remaining nested ifs when an
        // earlier lookup returns null.
        missingId:
        {
            // id is reassigned before every lookup, so after a null result it still holds the id
            // that failed; the throw reads it.
            id = R.id.addAddressToolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar != null) {
                id = R.id.etAddressLine1;
                EditText addressLine1Input = rootView.findViewById(id);
                if (addressLine1Input != null) {
                    id = R.id.etAddressLine2;
                    EditText addressLine2Input = rootView.findViewById(id);
                    if (addressLine2Input != null) {
                        id = R.id.etCityDistrict;
                        EditText cityDistrictInput = rootView.findViewById(id);
                        if (cityDistrictInput != null) {
                            id = R.id.etFullName;
                            EditText fullNameInput = rootView.findViewById(id);
                            if (fullNameInput != null) {
                                id = R.id.etLandmark;
                                EditText landmarkInput = rootView.findViewById(id);
                                if (landmarkInput != null) {
                                    // This id comes from another package's generated R class, so
                                    // the layout must contain a view under that class's numeric
                                    // id.
                                    id = co.april2019.raksha.R.id.et_mobile;
                                    EditText mobileInput = rootView.findViewById(id);
                                    if (mobileInput != null) {
                                        id = R.id.etPinCode;
                                        EditText pinCodeInput = rootView.findViewById(id);
                                        if (pinCodeInput != null) {
                                            id = R.id.llAddressLine1;
                                            LinearLayout addressLine1Layout = rootView.findViewById(id);
                                            if (addressLine1Layout != null) {
                                                id = R.id.llAddressLine2;
                                                LinearLayout addressLine2Layout = rootView.findViewById(id);
                                                if (addressLine2Layout != null) {
                                                    id = R.id.llBtnDone;
                                                    LinearLayout doneLayout = rootView.findViewById(id);
                                                    if (doneLayout != null) {
                                                        id = R.id.llCityDistrict;
                                                        LinearLayout cityDistrictLayout = rootView.findViewById(id);
                                                        if (cityDistrictLayout != null) {
                                                            id = R.id.ll_enter_no;
                                                            LinearLayout enterNumberLayout = rootView.findViewById(id);
                                                            if (enterNumberLayout != null) {
                                                                id = R.id.llFullName;
                                                                LinearLayout fullNameLayout = rootView.findViewById(id);
                                                                if (fullNameLayout != null) {
                                                                    id = R.id.llLandmark;
                                                                    LinearLayout landmarkLayout = rootView.findViewById(id);
                                                                    if (landmarkLayout != null) {
                                                                        id = R.id.llPinCode;
                                                                        LinearLayout pinCodeLayout = rootView.findViewById(id);
                                                                        if (pinCodeLayout != null) {
                                                                            id = R.id.llState;
                                                                            LinearLayout stateLayout = rootView.findViewById(id);
                                                                            if (stateLayout != null) {
                                                                                id = R.id.save_button;
                                                                                TextView saveButton = rootView.findViewById(id);
                                                                                if (saveButton != null) {
                                                                                    id = R.id.setDefault;
                                                                                    CheckBox defaultCheckBox = rootView.findViewById(id);
                                                                                    if (defaultCheckBox != null) {
                                                                                        id = R.id.tvAddressLine1;
                                                                                        AppCompatTextView addressLine1Text = rootView.findViewById(id);
                                                                                        if (addressLine1Text != null) {
                                                                                            id = R.id.tvAddressLine2;
                                                                                            AppCompatTextView addressLine2Text = rootView.findViewById(id);
                                                                                            if (addressLine2Text != null) {
                                                                                                id = R.id.tvCityDistrict;
                                                                                                AppCompatTextView cityDistrictText = rootView.findViewById(id);
                                                                                                if (cityDistrictText != null) {
                                                                                                    id = R.id.tvFullName;
                                                                                                    AppCompatTextView fullNameText = rootView.findViewById(id);
                                                                                                    if (fullNameText != null) {
                                                                                                        id = R.id.tvLandmark;
                                                                                                        AppCompatTextView landmarkText = rootView.findViewById(id);
                                                                                                        if (landmarkText != null) {
                                                                                                            id = R.id.tvMobileNumber;
                                                                                                            AppCompatTextView mobileNumberText = rootView.findViewById(id);
                                                                                                            if (mobileNumberText != null) {
                                                                                                                id = R.id.tvPinCode;
                                                                                                                AppCompatTextView pinCodeText = rootView.findViewById(id);
                                                                                                                if (pinCodeText != null) {
                                                                                                                    id = R.id.tvState;
                                                                                                                    AppCompatTextView stateText = rootView.findViewById(id);
                                                                                                                    if (stateText != null) {
                                                                                                                        id = R.id.tvStateSelection;
                                                                                                                        TextView stateSelectionText = rootView.findViewById(id);
                                                                                                                        if (stateSelectionText != null) {
                                                                                                                            id = R.id.yourAddressCantChange;
                                                                                                                            TextView addressNotEditableText = rootView.findViewById(id);
                                                                                                                            if (addressNotEditableText != null) {
                                                                                                                                // The cast requires the root to be a LinearLayout;
                                                                                                                                // any other root type throws ClassCastException
                                                                                                                                // here, even though every child was found.
                                                                                                                                return new AddYourAddressBinding((LinearLayout) rootView, toolbar, addressLine1Input, addressLine2Input, cityDistrictInput, fullNameInput, landmarkInput, mobileInput, pinCodeInput, addressLine1Layout, addressLine2Layout, doneLayout, cityDistrictLayout, enterNumberLayout, fullNameLayout, landmarkLayout, pinCodeLayout, stateLayout, saveButton, defaultCheckBox, addressLine1Text, addressLine2Text, cityDistrictText, fullNameText, landmarkText, mobileNumberText, pinCodeText, stateText, stateSelectionText, addressNotEditableText);
                                                                                                                            }
                                                                                                                            // Reached only when yourAddressCantChange is absent;
                                                                                                                            // at this point id holds that view's id.
                                                                                                                            break missingId;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException, so callers that handle a missing view
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
