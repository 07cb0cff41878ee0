/*
 * Base class for fragments that forwards view callbacks to the hosting BaseActivity and runs a
 * permission flow. Either requestPermissions or the deprecated setItems builds a PermissionsDialog
 * that lists the permissions not yet granted. On accept, the system is asked through
 * PermissionManager, and the outcome comes back through onRequestPermissionsResult into a
 * handleResult method. A map read from dataManager.getFeatureFlags() and saved with setHeaders is
 * shared by isValid and buildPermissionResult to record which permissions were asked for before.
 * The activity field is set in onAttach and cleared in onDetach, so most delegating methods do
 * nothing while detached.
 */
package app.ui.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.Permissions;
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.config.model.ApiUrls;
import app.di.component.ActivityComponent;
import app.di.component.DaggerActivityComponent;
import app.di.factory.ActivityModule;
import app.ui.dialog2.PermissionsDialog;
import app.util.AppLog;
import app.util.ErrorLogger;
import app.util.PermissionSet;
import app.util.ViewUtils;

import helper.platform.storage.StorageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

/**
 * This class can be used as a BaseFragment for all the fragments
 */
public abstract class BaseFragment extends Fragment implements SessionView {
    /**
     * Host activity. It is set in onAttach only when the context is a BaseActivity and cleared in
     * onDetach. Every delegating method below checks it for null, but methods that reach
     * getBaseActivity().dataManager need it set.
     */
    public BaseActivity activity;
    /**
     * Binding handle supplied through setUnbinder and released in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * Holds the dialog created by showPlaceholder, which cancels any earlier dialog through
     * showLoader before storing the new one.
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned by BaseFragmentMembersInjector when a component injects this fragment, and null
     * before that.
     */
    @Inject
    public ViewModelFactory permissionPrefs;
    public boolean initialized = false;

    /**
     * Called from onViewCreated with the inflated root, after the superclass has handled the view,
     * so subclasses bind their views there.
     */
    public abstract void bindViews(View view);

    /**
     * Shows a dialog with one entry for each requested permission that is not yet granted, then on
     * accept asks the system for the whole set and routes the outcome to handleResult. Each switch
     * case folds related permissions into one entry. Permissions outside the switch get no entry
     * but are still asked for on accept.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(PermissionSet requestedPermission) {
        String dialogTitle = getString(R.string.enable_permissions);
        ArrayList<Permissions> dialogItems = new ArrayList<>();
        PermissionEnum[] permissions = requestedPermission.getPermissions().toArray(new PermissionEnum[]{});
        for (PermissionEnum perm : permissions) {
            // isValid also removes the stored asked-before marker of a granted permission, so a
            // permission that is already granted is both skipped here and forgotten in the stored
            // map.
            if (isValid(perm.toString())) continue;

            switch (perm) {
                case READ_CONTACTS:
                case WRITE_CONTACTS:
                    // The entry always carries WRITE_CONTACTS, whichever contact permission was
                    // requested.
                    dialogItems.add(new Permissions(PermissionEnum.WRITE_CONTACTS,
                            getString(R.string.contact_permission),
                            getString(R.string.contact_permission_main_text),
                            R.drawable.ic_contact_perm));
                    break;

                case RECEIVE_SMS:
                case SEND_SMS:
                    dialogItems.add(new Permissions(PermissionEnum.SEND_SMS,
                            getString(R.string.sms_permission),
                            getString(R.string.sms_permission_text),
                            R.drawable.ic_message_perm));
                    break;

                case RECORD_AUDIO:
                    dialogItems.add(new Permissions(PermissionEnum.RECORD_AUDIO,
                            getString(R.string.microphone_permission),
                            getString(R.string.microphone_permission_text),
                            R.drawable.ic_mic_perm));
                    break;

                case WRITE_EXTERNAL_STORAGE:
                case READ_EXTERNAL_STORAGE:
                    // Both storage names map to the read entry, which matches the scoped storage
                    // swap below that requests read instead of write.
                    dialogItems.add(new Permissions(PermissionEnum.READ_EXTERNAL_STORAGE,
                            getString(R.string.storage_permission),
                            getString(R.string.storage_permission_text),
                            R.drawable.ic_storage_perm));
                    break;

                case CAMERA:
                    dialogItems.add(new Permissions(PermissionEnum.CAMERA,
                            getString(R.string.camera_permission),
                            getString(R.string.camera_permission_text),
                            R.drawable.ic_camera_perm));
                    break;
            }
        }

        // Under scoped storage, WRITE_EXTERNAL_STORAGE is swapped for READ_EXTERNAL_STORAGE in the
        // caller's own set before it is requested. READ is added only if absent, so the set never
        // holds it twice.
        if (StorageUtils.Companion.isScopedStorage()) {
            if (requestedPermission.getPermissions().contains(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                requestedPermission.getPermissions().remove(PermissionEnum.WRITE_EXTERNAL_STORAGE);
                if (!requestedPermission.getPermissions().contains(PermissionEnum.READ_EXTERNAL_STORAGE))
                    requestedPermission.getPermissions().add(PermissionEnum.READ_EXTERNAL_STORAGE);
            }
        }

        // The listener captures requestedPermission itself, so on accept it asks for the set as
        // changed by the swap above.
        PermissionsDialog dialog = new PermissionsDialog(
                requireContext(),
                dialogTitle,
                dialogItems,
                new PermissionsDialog.PermissionsClickListener() {
                    @Override
                    public void onDismissClick() {
                        // Dismissing makes no system request. A General set with the same tier and
                        // permissions, marked inactive, is passed to openAppSettingsIfDenied,
                        // which acts only if that set reports enabled.
                        PermissionSet permissionSet = new PermissionSet.General(
                                requestedPermission.getTier(),
                                requestedPermission.getPermissions());
                        permissionSet.setActive(false);
                        openAppSettingsIfDenied(permissionSet);
                    }

                    @Override
                    public void onAcceptClick() {
                        // PermissionManager is used only from M upward, so below M accepting does
                        // nothing here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionManager.Builder()
                                    .permission(requestedPermission.getPermissions().toArray(new PermissionEnum[]{}))
                                    .callback((grantedPermissions, revokedPermissions, requestedPermissions, deniedPermissions) ->
                                            handleResult(
                                                    requestedPermission,
                                                    grantedPermissions,
                                                    revokedPermissions,
                                                    requestedPermissions,
                                                    deniedPermissions))
                                    .ask(BaseFragment.this);
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Turns the PermissionManager callback into a PermissionSet. buildPermissionResult updates the
     * stored map and picks the subtype by tier, then the lists are copied onto it. enabled is set
     * when at least one denied permission is permanently denied, which is the condition
     * openAppSettingsIfDenied checks first.
     */
    private void handleResult(PermissionSet requestedPermission, ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> revoked, ArrayList<PermissionEnum> requested, ArrayList<PermissionEnum> denied) {
        PermissionSet result = buildPermissionResult(requestedPermission.getTier(), granted, revoked, requested, denied);
        result.setGranted(granted);
        result.setRevoked(revoked);
        result.setRequested(requested);
        result.setEnabled(hasPermanentlyDenied(denied));
        result.setActive(denied.size() == granted.size());

        openAppSettingsIfDenied(result);
    }

    /**
     * Opens this app's system settings page only when the result is enabled and the stored map is
     * non-null with at least one true value. The loop stops at the first true. For example,
     * {CAMERA=false} opens nothing, while {CAMERA=false, SEND_SMS=true} opens the page. An empty
     * map leaves enable false.
     */
    public void openAppSettingsIfDenied(PermissionSet result) {
        if (result.isEnabled()) {
            Map<String, Boolean> prefs = getBaseActivity().dataManager.getFeatureFlags();
            if (prefs != null) {
                Map<String, Boolean> status = prefs;
                boolean enable = false;
                for (String key : status.keySet()) {
                    enable = status.get(key);
                    if (enable) {
                        break;
                    }
                }
                if (enable) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI built from this app's package name points the details screen
                    // at this app.
                    Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        }
    }

    // Checks whether the permission is granted and clears its stored request state if so
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isValid(String permissions) {
        // Under scoped storage, write storage is checked and cleared under the read name. This
        // keeps it in step with the swap in requestPermissions.
        if (StorageUtils.Companion.isScopedStorage() && permissions.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // write storage is checked through the read permission
            permissions = "android.permission.READ_EXTERNAL_STORAGE";
        }
        // Starts true so that below M, where runtime permissions do not apply, every permission
        // counts as granted.
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            granted &= rebus.permissionutils.PermissionUtils.isGranted(requireActivity(), PermissionEnum.fromManifestPermission(permissions));
        if (granted) {
            // A granted permission no longer needs its asked-before marker, so its key is removed
            // and the map is saved back with setHeaders. A null map is left untouched.
            Map<String, Boolean> requests = getBaseActivity().dataManager.getFeatureFlags();
            if (requests != null) {
                requests.remove(permissions);
                getBaseActivity().dataManager.setHeaders(requests);
            }
        }
        return granted;
    }

    /**
     * Returns true as soon as any denied permission has no rationale to show, which after a denial
     * is how the platform reports a permission the user blocked from further prompts. For example,
     * denied [CAMERA, SEND_SMS] with a rationale only for CAMERA returns true at SEND_SMS. An
     * empty list returns false.
     */
    public final boolean hasPermanentlyDenied(ArrayList<PermissionEnum> deniedPermissions) {
        boolean permanentlyDenied = false;
        if (deniedPermissions.size() > 0) {
            for (PermissionEnum deniedPermission : deniedPermissions) {
                boolean permanentlyDeniedShow = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), deniedPermission.toString());
                if (!permanentlyDeniedShow) {
                    permanentlyDenied = true;
                    break;
                }
            }
        }
        return permanentlyDenied;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts leave activity null, which turns the delegating methods into no-ops and
        // leaves getBaseActivity() returning null.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            activity.onFragmentAttached();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        // Null when no subclass called setUnbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Dropping the reference makes later delegating calls no-ops instead of reaching the old
        // host.
        activity = null;
        super.onDetach();
    }

    /**
     * Root view walked by enableTouch and disableTouch2, which only log until setParentView has
     * been called.
     */
    public ViewGroup parentView;

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    /**
     * Builds a new ActivityComponent on every call from the application's component plus an
     * ActivityModule for the host, and returns null while detached. The cast requires the
     * Application to be the app's own application class.
     */
    public ActivityComponent getAppComponent() {
        return activity != null ? DaggerActivityComponent.builder()
                .applicationComponent(((ValmeraApplication) activity.getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(activity))
                .build() : null;
    }

    /** The same component as getAppComponent(), under the name some fragments call. */
    public ActivityComponent getActivityComponent() {
        return getAppComponent();
    }

    /** The injected view model factory, under the name some fragments read. */
    public ViewModelFactory getViewModelFactory() {
        return permissionPrefs;
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    public void hideKeyboard() {
        //If the reference to BaseActivity is available then just call the method in it
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void showLoader() {
        // Only cancels a dialog that is showing. It creates nothing, and the field keeps the
        // cancelled instance.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    // This method detects multi-window changes
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // Entering multi-window mode hides the container with INVISIBLE, which keeps its layout
        // space, and explains the restriction in a snackbar. Leaving makes the container visible
        // again. Both branches skip when getContainer returns null.
        if (isInMultiWindowMode) {
            if (getContainer() != null) {
                showSnackbar(getString(R.string.multi_window_mode_restricted));
                getContainer().setVisibility(View.INVISIBLE);
            }
        } else {
            if (getContainer() != null)
                getContainer().setVisibility(View.VISIBLE);
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to PermissionManager so the callbacks registered with
        // ask(BaseFragment.this) in requestPermissions and setItems receive the outcome.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    /**
     * This method can be used to show snackbar by passing just the message
     */
    @Override
    public void showSnackbar(String message) {
        // This and the view calls below forward to the host and are dropped while no host is
        // attached.
        if (activity != null) {
            activity.showSnackbar(message);
        }
    }

    @Override
    public void showToast(String message) {
        if (activity != null) {
            activity.showToast(message);
        }
    }

    /**
     * Overload that lets the host show the message styled as an error or not.
     */
    public void showSnackbar(String message, boolean isError) {
        if (activity != null) {
            activity.showMessage(message, isError);
        }
    }

    @Override
    public void setVisibility2(int visibility) {
        if (activity != null) {
            activity.setVisibility2(visibility);
        }
    }

    public void resetUi() {
        if (activity != null) {
            activity.resetUi();
        }
    }

    /**
     * Empty hooks like this one have an effect only when a subclass overrides them.
     */
    public void onRetry() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean isInputValid() {
        // False while detached, so input is never valid without a host.
        return activity != null && activity.isInputValid();
    }

    @Override
    public Context getContext2() {
        return activity != null ? activity.getContext2() : null;
    }

    @Override
    public void clearFields() {
        if (activity != null) {
            activity.clearFields();
        }
    }

    @Override
    public void dismissDialog() {
        if (activity != null) {
            activity.dismissDialog();
        }
    }

    @Override
    public void showDatePicker() {
        if (activity != null) {
            activity.showDatePicker();
        }
    }

    @Override
    public void hideToolbar() {

    }

    @Override
    public void showNameError(String message) {
        if (activity != null) {
            activity.showNameError(message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (activity != null) {
            activity.showErrorMessage(message);
        }
    }

    @Override
    public void showErrorCode(int code) {
        if (activity != null) {
            activity.showErrorCode(code);
        }
    }

    public void showEmptyState() {

    }

    @Override
    public void showTabIndex(int index) {
        if (activity != null) {
            activity.showTabIndex(index);
        }
    }

    @Override
    public void refreshList() {

    }

    @Override
    public void openScreen(Bundle bundle, String screenName, String mobileNumber) {

    }

    public void hideSwipeRefresh() {

    }

    @Override
    public void showFeeSettings(FeeSettingsModel response) {

    }

    @Override
    public void showLeadCreated(CreateLeadResponse response) {
        // Opens the lead link with ACTION_VIEW only when data is present and the link is
        // non-empty; otherwise it shows the invalid link snackbar.
        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getLead_link()))
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getData().getLead_link())));
        else showSnackbar(getString(R.string.invalid_lead_link));
    }

    @Override
    public void showPlaceholder() {
        // Cancelling first keeps a dialog that is already showing from staying on screen after the
        // field is replaced.
        this.showLoader();
        progressDialog = ErrorLogger.showProgressDialog(this.getActivity());
    }

    /**
     * True only while the dialog stored by showPlaceholder is on screen; a cancelled dialog counts
     * as not showing.
     */
    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public Application getApplication2() {
        return activity != null ? activity.getApplication() : null;
    }

    @Override
    public Integer getSelectedId() {
        // Integer.parseInt throws NumberFormatException when the org id is not a plain decimal
        // integer, for example "12a".
        return Integer.parseInt(ApiUrls.INSTANCE.getOrgId());
    }

    public boolean getPermissionFlag() {
        return permissionFlag;
    }

    public void setPermissionFlag(boolean permissionFlag) {
        this.permissionFlag = permissionFlag;
    }

    public boolean permissionFlag;

    @Override
    public ViewGroup getContainer() {
        // Uses the ViewUtils in this package, not the imported app.util one, to find the container
        // view.
        return app.ui.base.ViewUtils.getContainerView(this);
    }

    public void onNetworkChanged() {

    }

    public void enableTouch() {
        // Enables every view under parentView recursively; without setParentView it only writes a
        // debug log.
        if (parentView != null)
            ViewUtils.setEnabledRecursively(parentView, true);
        else
            AppLog.debug(BaseFragment.class.getSimpleName(), "call setParentView() before using enable/disableTouch() methods");
    }

    public void disableTouch2() {
        // Counterpart of enableTouch that disables the same view tree.
        if (parentView != null)
            ViewUtils.setEnabledRecursively(parentView, false);
        else
            AppLog.debug(BaseFragment.class.getSimpleName(), "call setParentView() before using enable/disableTouch() methods");
    }

    /**
     * @param requestCode the tier of the requested permissions
     * @param permissions the permissions to request
     */
    @Deprecated
    @TargetApi(Build.VERSION_CODES.M)
    public void setItems(final int requestCode, PermissionEnum... permissions) {
        // Int-code variant of the flow. It builds the same dialog entries, but works on a copy of
        // the varargs and reports through the onPermissionSettled and onPermissionResult hooks
        // instead of a PermissionSet.
        String dialogTitle = getString(R.string.enable_permissions);
        ArrayList<Permissions> dialogItems = new ArrayList<>();
        for (PermissionEnum perm : permissions) {
            if (isValid(perm.toString())) continue;

            switch (perm) {
                case READ_CONTACTS:
                case WRITE_CONTACTS:
                    dialogItems.add(new Permissions(PermissionEnum.WRITE_CONTACTS,
                            getString(R.string.contact_permission),
                            getString(R.string.contact_permission_main_text),
                            R.drawable.ic_contact_perm));
                    break;

                case RECEIVE_SMS:
                case SEND_SMS:
                    dialogItems.add(new Permissions(PermissionEnum.SEND_SMS,
                            getString(R.string.sms_permission),
                            getString(R.string.sms_permission_text),
                            R.drawable.ic_message_perm));
                    break;

                case RECORD_AUDIO:
                    dialogItems.add(new Permissions(PermissionEnum.RECORD_AUDIO,
                            getString(R.string.microphone_permission),
                            getString(R.string.microphone_permission_text),
                            R.drawable.ic_mic_perm));
                    break;

                case WRITE_EXTERNAL_STORAGE:
                case READ_EXTERNAL_STORAGE:
                    dialogItems.add(new Permissions(PermissionEnum.READ_EXTERNAL_STORAGE,
                            getString(R.string.storage_permission),
                            getString(R.string.storage_permission_text),
                            R.drawable.ic_storage_perm));
                    break;

                case CAMERA:
                    dialogItems.add(new Permissions(PermissionEnum.CAMERA,
                            getString(R.string.camera_permission),
                            getString(R.string.camera_permission_text),
                            R.drawable.ic_camera_perm));
                    break;
            }
        }

        // Copying into an ArrayList leaves the caller's array unchanged and allows remove, which
        // the fixed-size list from Arrays.asList alone would reject.
        List<PermissionEnum> printedPermissions = new ArrayList<>(Arrays.asList(permissions));
        if (StorageUtils.Companion.isScopedStorage()) {
            if (printedPermissions.contains(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                printedPermissions.remove(PermissionEnum.WRITE_EXTERNAL_STORAGE);
                printedPermissions.add(PermissionEnum.READ_EXTERNAL_STORAGE);
            }
        }

        PermissionsDialog dialog = new PermissionsDialog(
                requireContext(),
                dialogTitle,
                dialogItems,
                new PermissionsDialog.PermissionsClickListener() {
                    @Override
                    public void onDismissClick() {
                        // Dismissing reports the code as not valid and asks the system for
                        // nothing.
                        onPermissionSettled(requestCode, false);
                    }

                    @Override
                    public void onAcceptClick() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionManager.Builder()
                                    .permission(printedPermissions.toArray(new PermissionEnum[]{}))
                                    .callback((grantedPermissions, revokedPermissions, requestedPermissions, deniedPermissions) ->
                                            handleResult(
                                                    requestCode,
                                                    grantedPermissions,
                                                    revokedPermissions,
                                                    requestedPermissions,
                                                    deniedPermissions))
                                    .ask(BaseFragment.this);
                        }
                    }

                    // This is the listener's own handleResult, which shadows the fragment's
                    // PermissionSet version. It calls onPermissionSettled before
                    // onPermissionResult, both with the same request code.
                    private void handleResult(int requestCode, ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> revoked, ArrayList<PermissionEnum> requested, ArrayList<PermissionEnum> denied) {
                        onPermissionSettled(requestCode, granted.size() == denied.size());
                        onPermissionResult(requestCode, granted, revoked, requested, denied);
                    }
                });
        dialog.show();
    }

    /**
     * Int-code entry point that goes straight to setItems.
     */
    public void requestPermissions(int requestCode, PermissionEnum... permissions) {
        setItems(requestCode, permissions);
    }

    /**
     * Same check as isValid, including removal of the stored marker when the permission is
     * granted.
     */
    public boolean hasPermission(String permission) {
        return isValid(permission);
    }

    /**
     * Empty hooks that subclasses override to react to results from setItems.
     */
    public void onPermissionResult(int requestCode, ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> revoked, ArrayList<PermissionEnum> requested, ArrayList<PermissionEnum> denied) {

    }

    public void onPermissionSettled(int requestCode, boolean isValid) {
    }

    /**
     * Updates the stored asked-before map, then picks the PermissionSet subtype for the tier.
     * Granted keys are removed, and each requested key is set to false the first time it appears
     * and to true if it was already stored. For example, CAMERA requested and denied twice is
     * false after the first call and true after the second. A null stored map starts empty, and
     * the map is saved with setHeaders before returning.
     */
    public final PermissionSet buildPermissionResult(int requestCode, ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> revoked, ArrayList<PermissionEnum> requested, ArrayList<PermissionEnum> denied) {
        Map<String, Boolean> reqPermissionAlreadyRequestedList = getBaseActivity().dataManager.getFeatureFlags();
        if (reqPermissionAlreadyRequestedList == null) {
            reqPermissionAlreadyRequestedList = new HashMap<>();
        }
        for (PermissionEnum grantedItem : granted) {
            reqPermissionAlreadyRequestedList.remove(grantedItem.toString());
        }

        for (PermissionEnum reqPermission : requested) {
            if (!reqPermissionAlreadyRequestedList.containsKey(reqPermission.toString())) {
                reqPermissionAlreadyRequestedList.put(reqPermission.toString(), false);
            } else
                reqPermissionAlreadyRequestedList.put(reqPermission.toString(), true);
        }

        getBaseActivity().dataManager.setHeaders(reqPermissionAlreadyRequestedList);
        // Any code not listed, for example 5, falls to General. Every subtype receives only the
        // denied list; handleResult sets the other lists afterwards.
        return switch (requestCode) {
            case 1021, 1022, 1023, 1024 -> new PermissionSet.Storage(requestCode, denied);
            case 1010 -> new PermissionSet.Camera(requestCode, denied);
            case 1009 -> new PermissionSet.Sms(requestCode, denied);
            case 1008 -> new PermissionSet.Contacts(requestCode, denied);
            default -> new PermissionSet.General(requestCode, denied);
        };
    }
}
