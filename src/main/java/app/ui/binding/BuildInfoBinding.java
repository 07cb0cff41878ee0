/*
 * Wraps the inflated build-info screen in one object of typed, non-null view references; its
 * ScrollView root holds four buttons, two editable text fields, two layouts and ten text views.
 * Callers either call inflate, which builds the layout and passes its root to bind, or call bind
 * on a view tree they already have. bind looks up each child in a fixed order. It then either
 * constructs the binding with all twenty references or throws, naming the first child it could not
 * find. getRoot hands back the same ScrollView that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

/**
 * View binding for activity_valmera_build_info. Every listed child is required.
 */
public final class BuildInfoBinding implements ViewBinding {
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btChangeEnv;
    @NonNull
    public final Button btDeleteSave;
    @NonNull
    public final Button btSave;
    @NonNull
    public final LinearLayout llEnvContainer;
    @NonNull
    public final ConstraintLayout llEnvSettings;
    @NonNull
    public final AppCompatEditText orgCodeEt;
    @NonNull
    public final AppCompatEditText orgIdEt;
    /**
     * Set from the view passed to bind, cast to ScrollView; getRoot returns this field.
     */
    @NonNull
    public final ScrollView rootView;
    /**
     * Holds the same object as rootView, because bind casts the root itself here instead of
     * looking up a child, so changing how one field is filled without the other would make them
     * diverge.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvApiVersionHeading;
    @NonNull
    public final TextView tvApiVersionValue;
    @NonNull
    public final TextView tvAppVersionHeading;
    @NonNull
    public final TextView tvAppVersionValue;
    @NonNull
    public final TextView tvCamsUrlValue;
    @NonNull
    public final TextView tvChatUrlValue;
    @NonNull
    public final TextView tvOrgInfo;
    @NonNull
    public final TextView tvRestApiUrlValue;
    @NonNull
    public final TextView tvSocketUrlValue;
    @NonNull
    public final TextView tvTitleEnv;

    /**
     * Stores each reference unchanged with no null checks, so a caller that uses this constructor
     * directly instead of bind must supply views that satisfy the NonNull annotations itself.
     */
    public BuildInfoBinding(@NonNull ScrollView rootView, @NonNull Button btCancel,
            @NonNull Button btChangeEnv, @NonNull Button btDeleteSave,
            @NonNull Button btSave, @NonNull LinearLayout llEnvContainer,
            @NonNull ConstraintLayout llEnvSettings, @NonNull AppCompatEditText orgCodeEt,
            @NonNull AppCompatEditText orgIdEt, @NonNull ScrollView scrollView,
            @NonNull TextView tvApiVersionHeading, @NonNull TextView tvApiVersionValue,
            @NonNull TextView tvAppVersionHeading, @NonNull TextView tvAppVersionValue,
            @NonNull TextView tvCamsUrlValue, @NonNull TextView tvChatUrlValue,
            @NonNull TextView tvOrgInfo, @NonNull TextView tvRestApiUrlValue,
            @NonNull TextView tvSocketUrlValue, @NonNull TextView tvTitleEnv) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btChangeEnv = btChangeEnv;
        this.btDeleteSave = btDeleteSave;
        this.btSave = btSave;
        this.llEnvContainer = llEnvContainer;
        this.llEnvSettings = llEnvSettings;
        this.orgCodeEt = orgCodeEt;
        this.orgIdEt = orgIdEt;
        this.scrollView = scrollView;
        this.tvApiVersionHeading = tvApiVersionHeading;
        this.tvApiVersionValue = tvApiVersionValue;
        this.tvAppVersionHeading = tvAppVersionHeading;
        this.tvAppVersionValue = tvAppVersionValue;
        this.tvCamsUrlValue = tvCamsUrlValue;
        this.tvChatUrlValue = tvChatUrlValue;
        this.tvOrgInfo = tvOrgInfo;
        this.tvRestApiUrlValue = tvRestApiUrlValue;
        this.tvSocketUrlValue = tvSocketUrlValue;
        this.tvTitleEnv = tvTitleEnv;
    }

    /**
     * Resolves the children with findViewById, each lookup nested inside the success of the one
     * before it. The constructor runs only when all eighteen lookups return non-null; any null
     * drops through every enclosing if to the throw at the end.
     */
    @NonNull
    public static BuildInfoBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so the throw reports the first view
        // that failed. For example, if bt_cancel and bt_change_env are found but bt_delete_save is
        // missing, id was last set to R.id.bt_delete_save and the message names that resource.
        int id = R.id.bt_cancel;
        Button btCancel = rootView.findViewById(R.id.bt_cancel);
        if (btCancel != null) {
            id = R.id.bt_change_env;
            Button btChangeEnv = rootView.findViewById(R.id.bt_change_env);
            if (btChangeEnv != null) {
                id = R.id.bt_delete_save;
                Button btDeleteSave = rootView.findViewById(R.id.bt_delete_save);
                if (btDeleteSave != null) {
                    id = R.id.bt_save;
                    Button btSave = rootView.findViewById(R.id.bt_save);
                    if (btSave != null) {
                        id = R.id.ll_env_container;
                        LinearLayout llEnvContainer = rootView.findViewById(R.id.ll_env_container);
                        if (llEnvContainer != null) {
                            id = R.id.ll_env_settings;
                            ConstraintLayout llEnvSettings = rootView.findViewById(R.id.ll_env_settings);
                            if (llEnvSettings != null) {
                                id = R.id.org_code_et;
                                AppCompatEditText orgCodeEt = rootView.findViewById(R.id.org_code_et);
                                if (orgCodeEt != null) {
                                    id = R.id.org_id_et;
                                    AppCompatEditText orgIdEt = rootView.findViewById(R.id.org_id_et);
                                    if (orgIdEt != null) {
                                        // Casts the root rather than a looked-up child; a root
                                        // that is not a ScrollView fails here with
                                        // ClassCastException, before the remaining text views are
                                        // searched and before any missing-view message can be
                                        // built.
                                        ScrollView scrollView = (ScrollView) rootView;
                                        id = R.id.tv_api_version_heading;
                                        TextView tvApiVersionHeading = rootView.findViewById(R.id.tv_api_version_heading);
                                        if (tvApiVersionHeading != null) {
                                            id = R.id.tv_api_version_value;
                                            TextView tvApiVersionValue = rootView.findViewById(R.id.tv_api_version_value);
                                            if (tvApiVersionValue != null) {
                                                id = R.id.tv_app_version_heading;
                                                TextView tvAppVersionHeading = rootView.findViewById(R.id.tv_app_version_heading);
                                                if (tvAppVersionHeading != null) {
                                                    id = R.id.tv_app_version_value;
                                                    TextView tvAppVersionValue = rootView.findViewById(R.id.tv_app_version_value);
                                                    if (tvAppVersionValue != null) {
                                                        id = R.id.tv_cams_url_value;
                                                        TextView tvCamsUrlValue = rootView.findViewById(R.id.tv_cams_url_value);
                                                        if (tvCamsUrlValue != null) {
                                                            id = R.id.tv_chat_url_value;
                                                            TextView tvChatUrlValue = rootView.findViewById(R.id.tv_chat_url_value);
                                                            if (tvChatUrlValue != null) {
                                                                id = R.id.tv_org_info;
                                                                TextView tvOrgInfo = rootView.findViewById(R.id.tv_org_info);
                                                                if (tvOrgInfo != null) {
                                                                    id = R.id.tv_rest_api_url_value;
                                                                    TextView tvRestApiUrlValue = rootView.findViewById(R.id.tv_rest_api_url_value);
                                                                    if (tvRestApiUrlValue != null) {
                                                                        id = R.id.tv_socket_url_value;
                                                                        TextView tvSocketUrlValue = rootView.findViewById(R.id.tv_socket_url_value);
                                                                        if (tvSocketUrlValue != null) {
                                                                            id = R.id.tv_title_env;
                                                                            TextView tvTitleEnv = rootView.findViewById(R.id.tv_title_env);
                                                                            if (tvTitleEnv != null) {
                                                                                // The root is cast again for the rootView argument;
                                                                                // this cast and the one stored in scrollView act on
                                                                                // the same object.
                                                                                return new BuildInfoBinding((ScrollView) rootView,
                                                                                        btCancel, btChangeEnv, btDeleteSave, btSave, llEnvContainer, llEnvSettings,
                                                                                        orgCodeEt, orgIdEt, scrollView, tvApiVersionHeading, tvApiVersionValue,
                                                                                        tvAppVersionHeading, tvAppVersionValue, tvCamsUrlValue, tvChatUrlValue,
                                                                                        tvOrgInfo, tvRestApiUrlValue, tvSocketUrlValue, tvTitleEnv);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name, so the message names the layout ID instead of showing a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container and the caller must place getRoot into a hierarchy itself.
     */
    @NonNull
    public static BuildInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuildInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build layout params for the root, and always
        // passes false for attachment. With true, the inflater would return parent instead of the
        // inflated root, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_valmera_build_info, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child still throws even though the view has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
