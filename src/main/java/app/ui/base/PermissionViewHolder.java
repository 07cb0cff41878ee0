/*
 * A RecyclerView view holder that serves as a SessionView by forwarding UI calls to its hosting
 * BaseActivity, and that also runs a permission flow. requestPermissions skips permissions already
 * granted, shows a PermissionsDialog describing the rest, and on acceptance asks the system
 * through PermissionManager. The callback's lists go through createPermissionResult, which updates
 * a per-permission map kept by the activity's data manager and wraps the outcome in a
 * tier-specific PermissionSet. handlePermissionResult then reads that same map to decide whether
 * to open the app's system settings, and isPermissionGranted drops map entries for permissions
 * found granted.
 */
package app.ui.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import co.valmera.app.R;
import co.valmera.app.data.model.base.Permissions;
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.ui.dialog2.PermissionsDialog;
import app.util.PermissionSet;

import helper.platform.storage.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public abstract class PermissionViewHolder extends RecyclerView.ViewHolder implements SessionView {

    /**
     * Null when the constructor gets a context that is not a BaseActivity. The delegating UI
     * methods then do nothing, but the permission methods read activity.dataManager directly and
     * so need it set.
     */
    @Nullable
    public BaseActivity activity;

    public PermissionViewHolder(@NonNull Context context, @NonNull View itemView) {
        super(itemView);
        // The instanceof check avoids casting a plain Context. In that case activity stays null
        // and getContext returns null.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return ViewUtils.getContainerView(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(@NonNull PermissionSet requestSet) {
        String subtitle = getContext().getString(R.string.enable_permissions);
        ArrayList<Permissions> permissions = new ArrayList<>();

        // Adds one dialog entry per permission that is not yet granted. isPermissionGranted also
        // removes that permission's key from the stored map as a side effect.
        for (PermissionEnum permission : requestSet.getPermissions()) {
            if (isPermissionGranted(permission.toString())) {
                continue;
            }
            // Related pairs share one entry: either storage permission shows the
            // READ_EXTERNAL_STORAGE entry, either contacts permission the WRITE_CONTACTS entry,
            // and either SMS permission the SEND_SMS entry. Permissions without a case get no
            // entry but stay in the set that is asked for.
            switch (permission) {
                case WRITE_EXTERNAL_STORAGE:
                case READ_EXTERNAL_STORAGE:
                    permissions.add(new Permissions(PermissionEnum.READ_EXTERNAL_STORAGE, getContext().getString(R.string.storage_permission),
                            getContext().getString(R.string.storage_permission_text), R.drawable.ic_storage_perm));
                    break;
                case CAMERA:
                    permissions.add(new Permissions(PermissionEnum.CAMERA, getContext().getString(R.string.camera_permission),
                            getContext().getString(R.string.camera_permission_text), R.drawable.ic_camera_perm));
                    break;
                case READ_CONTACTS:
                case WRITE_CONTACTS:
                    permissions.add(new Permissions(PermissionEnum.WRITE_CONTACTS, getContext().getString(R.string.contact_permission),
                            getContext().getString(R.string.contact_permission_main_text), R.drawable.ic_contact_perm));
                    break;
                case RECEIVE_SMS:
                case SEND_SMS:
                    permissions.add(new Permissions(PermissionEnum.SEND_SMS, getContext().getString(R.string.sms_permission),
                            getContext().getString(R.string.sms_permission_text), R.drawable.ic_message_perm));
                    break;
                case RECORD_AUDIO:
                    permissions.add(new Permissions(PermissionEnum.RECORD_AUDIO, getContext().getString(R.string.microphone_permission),
                            getContext().getString(R.string.microphone_permission_text), R.drawable.ic_mic_perm));
            }
        }
        // Under scoped storage the request set itself is edited: WRITE_EXTERNAL_STORAGE is removed
        // and READ_EXTERNAL_STORAGE is added if absent, so the later system request asks only for
        // read access. This runs after the entries are built, so the dialog list is not affected.
        if (StorageUtils.Companion.isScopedStorage()) {
            if (requestSet.getPermissions().contains(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                requestSet.getPermissions().remove(PermissionEnum.WRITE_EXTERNAL_STORAGE);
                if (!requestSet.getPermissions().contains(PermissionEnum.READ_EXTERNAL_STORAGE)) {
                    requestSet.getPermissions().add(PermissionEnum.READ_EXTERNAL_STORAGE);
                }
            }
        }
        PermissionsDialog permissionsDialog = new PermissionsDialog(activity, subtitle, permissions, new PermissionsDialog.PermissionsClickListener() {
            @Override
            public void onDismissClick() {
                //Permission set is just wrapped here to show it was dismissed the dialog
                PermissionSet result = new PermissionSet.General(requestSet.getTier(), requestSet.getPermissions());
                result.setActive(false);
                handlePermissionResult(result);
            }

            @Override
            public void onAcceptClick() {
                // Below API 23 accepting does nothing, since runtime permissions are only asked
                // for on M and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The request set is turned into an array at click time, so the scoped-storage
                    // rewrite above is what gets asked. The four result lists are forwarded
                    // unchanged to onPermissionsResult.
                    PermissionManager.Builder()
                            .permission(requestSet.getPermissions().toArray(new PermissionEnum[0]))
                            .callback((permissions, granted, done, blocked) ->
                                    onPermissionsResult(requestSet, permissions, granted, done, blocked))
                            .ask(getActivity(PermissionViewHolder.this));

                }
            }

            private void onPermissionsResult(
                    PermissionSet requestSet,
                    ArrayList<PermissionEnum> permissions,
                    ArrayList<PermissionEnum> grantedPermissions,
                    ArrayList<PermissionEnum> deniedPermissions,
                    ArrayList<PermissionEnum> blockedPermissions
            ) {

                // buildResult updates the stored per-permission map and picks the PermissionSet
                // subclass from the tier, which holds the fourth list.
                PermissionSet result = buildResult(
                        PermissionViewHolder.this,
                        requestSet.getTier(),
                        permissions,
                        grantedPermissions,
                        deniedPermissions,
                        blockedPermissions
                );

                // The first three callback lists are stored, in callback order, through
                // setGranted, setRevoked and setRequested.
                result.setGranted(permissions);
                result.setRevoked(grantedPermissions);
                result.setRequested(deniedPermissions);
                // isEnabled is true when any permission in the third list gets false from
                // shouldShowRequestPermissionRationale; an empty list gives false.
                result.setEnabled(hasAnyMissing(PermissionViewHolder.this, deniedPermissions));
                // isActive is true only when the fourth list is as long as the first. For example,
                // 2 and 2 give true, 1 and 2 give false, and two empty lists also give true.
                result.setActive(blockedPermissions.size() == permissions.size());

                handlePermissionResult(result);
            }
        });

        permissionsDialog.show();
    }

    // Opens the app's system settings when a stored permission flag is set
    public void handlePermissionResult(PermissionSet result) {
        // Nothing happens unless the result is enabled. The map keys are permission strings
        // written by createPermissionResult. The first key whose value is true opens the app
        // details screen for this package and ends the loop, while keys holding false never
        // trigger it.
        if (result.isEnabled()) {
            Map<String, Boolean> featureFlags = activity.dataManager.getFeatureFlags();
            if (featureFlags != null) {
                Iterator<String> iterator = featureFlags.keySet().iterator();
                while (iterator.hasNext()) {
                    if (featureFlags.get(iterator.next())) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        return;
                    }
                }
            }
        }
    }

    @Nullable
    public Context getContext() {
        return activity;
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public Application getApplication2() {
        return getApplication();
    }

    @Override
    public boolean isInputValid() {
        return activity != null && activity.isInputValid();
    }

    @Override
    public void showErrorMessage(String message) {
        if (activity != null) {
            activity.showErrorMessage(message);
        }
    }

    /**
     * No-op here, as are showLoader, hideToolbar, showEmptyState, showPlaceholder,
     * hideSwipeRefresh, showLeadCreated, showFeeSettings and openScreen.
     */
    @Override
    public void refreshList() {

    }

    @Override
    public void showSnackbar(String message) {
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

    @Override
    public Integer getSelectedId() {
        // Falls back to 1 when there is no hosting activity.
        if (activity != null) {
            return activity.getSelectedId();
        }
        return 1;
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void dismissDialog() {
        if (activity != null) {
            activity.dismissDialog();
        }
    }


    public void hideKeyboard() {
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        if (activity != null) {
            activity.showErrorCode(errorCode);
        }
    }

    @Override
    public void hideToolbar() {

    }

    @Override
    public void clearFields() {
        if (activity != null) {
            activity.clearFields();
        }
    }

    @Override
    public void showNameError(String error) {
        if (activity != null) {
            activity.showNameError(error);
        }
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showPlaceholder() {

    }

    @Override
    public void hideSwipeRefresh() {

    }

    public Application getApplication() {
        // Returns null without a hosting activity, and getApplication2 passes that on.
        return activity != null ? activity.getApplication() : null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isPermissionGranted(@NonNull String permission) {
        String perm = permission;
        // Under scoped storage a WRITE_EXTERNAL_STORAGE query is checked as READ_EXTERNAL_STORAGE,
        // matching the rewrite in requestPermissions.
        if (StorageUtils.Companion.isScopedStorage()
                && perm.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            perm = "android.permission.READ_EXTERNAL_STORAGE";
        }
        // Below API 23 every permission counts as granted.
        boolean permissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGranted = PermissionUtils.isGranted(activity, PermissionEnum.fromManifestPermission(perm));
        }

        // A granted permission has its key removed and the map saved back, so an earlier denial no
        // longer counts toward opening settings.
        if (permissionGranted) {
            Map<String, Boolean> featureFlags = activity.dataManager.getFeatureFlags();
            if (featureFlags != null) {
                featureFlags.remove(perm);
                activity.dataManager.setHeaders(featureFlags);
            }
        }

        return permissionGranted;
    }

    public final boolean hasMissingPermissions(ArrayList<PermissionEnum> permissions) {
        // Returns true at the first permission for which the activity should not show a rationale;
        // an empty list returns false.
        if (permissions.size() > 0) {
            for (PermissionEnum permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final PermissionSet createPermissionResult(int tier, ArrayList<PermissionEnum> permissions, ArrayList<PermissionEnum> grantedPermissions, ArrayList<PermissionEnum> deniedPermissions, ArrayList<PermissionEnum> blockedPermissions) {
        Map<String, Boolean> featureFlags = activity.dataManager.getFeatureFlags();
        if (featureFlags == null) {
            featureFlags = new HashMap<>();
        }


        // Keys for every permission in the first list are removed first, so any of those also in
        // the third list start again at false below.
        for (PermissionEnum perm : permissions) {
            featureFlags.remove(perm.toString());
        }

        // An absent key is stored as false and a present key as true. For example, CAMERA in the
        // third list is first stored as false. If it is in the third list again on a later call
        // without being cleared, it becomes true, which handlePermissionResult acts on.
        for (PermissionEnum perm : deniedPermissions) {
            if (!featureFlags.containsKey(perm.toString())) {
                featureFlags.put(perm.toString(), false);
            } else {
                featureFlags.put(perm.toString(), true);
            }
        }

        // The edited map is written back through setHeaders, the same setter isPermissionGranted
        // uses.
        activity.dataManager.setHeaders(featureFlags);

        // Tiers 1011, 1004, 1013 and 1012 get their own PermissionSet subclass, and any other tier
        // falls back to General. Each one holds the tier and the fourth callback list.
        switch (tier) {
            case 1011:
                return new PermissionSet.Tier1011(tier, blockedPermissions);
            case 1004:
                return new PermissionSet.Tier1004(tier, blockedPermissions);
            case 1013:
                return new PermissionSet.Tier1013(tier, blockedPermissions);
            case 1012:
                return new PermissionSet.Tier1012(tier, blockedPermissions);
        }
        return new PermissionSet.General(tier, blockedPermissions);
    }

    @Override
    public void showTabIndex(int index) {
        if (activity != null) {
            activity.showTabIndex(index);
        }
    }

    @Override
    public void setVisibility2(int visibility) {
        if (activity != null) {
            activity.setVisibility2(visibility);
        }
    }

    @Override
    public void showDatePicker() {
        if (activity != null) {
            activity.showDatePicker();
        }
    }

    @Override
    public void showLeadCreated(CreateLeadResponse createLeadResponse) {

    }

    @Override
    public void showFeeSettings(FeeSettingsModel feeSettingsModel) {

    }

    @Override
    public void openScreen(Bundle bundle, String action, String nextScreen) {

    }

    /**
     * These static helpers are called by the anonymous dialog listener in requestPermissions,
     * which reaches the holder through PermissionViewHolder.this.
     */
    public static BaseActivity getActivity(@NonNull PermissionViewHolder holder) {
        return holder.activity;
    }

    public static PermissionSet buildResult(@NonNull PermissionViewHolder holder, int tier, ArrayList<PermissionEnum> permissions, ArrayList<PermissionEnum> grantedPermissions, ArrayList<PermissionEnum> deniedPermissions, ArrayList<PermissionEnum> blockedPermissions) {
        return holder.createPermissionResult(tier, permissions, grantedPermissions, deniedPermissions, blockedPermissions);
    }

    public static boolean hasAnyMissing(@NonNull PermissionViewHolder holder, ArrayList<PermissionEnum> permissions) {
        return holder.hasMissingPermissions(permissions);
    }
}
