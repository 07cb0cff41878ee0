/*
 * Binds the row layout for an attachment: icons for the file type and the options menu, a folder
 * layout, a progress bar, and three texts for name, owner and tags. Callers either inflate the
 * row, which creates it under a parent and runs bind, or call bind on a view they already hold.
 * bind resolves all seven children and otherwise fails with a NullPointerException naming the
 * first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class AttachmentItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView attachmentIcon;

    public final ImageView optionsIcon;

    public final LinearLayout folderLayout;

    public final ProgressBar progressBar;

    public final TextView folderNameText;

    public final TextView folderOwnerText;

    public final TextView tagsText;

    public AttachmentItemBinding(
            LinearLayout rootView,
            ImageView attachmentIcon,
            ImageView optionsIcon,
            LinearLayout folderLayout,
            ProgressBar progressBar,
            TextView folderNameText,
            TextView folderOwnerText,
            TextView tagsText) {
        this.rootView = rootView;
        this.attachmentIcon = attachmentIcon;
        this.optionsIcon = optionsIcon;
        this.folderLayout = folderLayout;
        this.progressBar = progressBar;
        this.folderNameText = folderNameText;
        this.folderOwnerText = folderOwnerText;
        this.tagsText = tagsText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AttachmentItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the row view instead of parent, so bind receives the
        // row as its root. parent is only modified when attachToParent is true.
        View view = inflater.inflate(R.layout.item_attachment_detail_ui, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AttachmentItemBinding bind(View rootView) {
        int id;
        // If tv_folder_owner is missing, the first five lookups succeed and id is left at
        // tv_folder_owner when the sixth returns null. The break then skips both tv_tags and the
        // return and reaches the throw.
        missingId: {
            id = R.id.iv_attachment_icon;
            ImageView attachmentIcon = rootView.findViewById(id);
            if (attachmentIcon == null) {
                break missingId;
            }

            id = R.id.iv_options;
            ImageView optionsIcon = rootView.findViewById(id);
            if (optionsIcon == null) {
                break missingId;
            }

            id = R.id.ll_folder;
            LinearLayout folderLayout = rootView.findViewById(id);
            if (folderLayout == null) {
                break missingId;
            }

            id = co.valmera.app.R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            TextView folderNameText = rootView.findViewById(id);
            if (folderNameText == null) {
                break missingId;
            }

            id = R.id.tv_folder_owner;
            TextView folderOwnerText = rootView.findViewById(id);
            if (folderOwnerText == null) {
                break missingId;
            }

            id = R.id.tv_tags;
            TextView tagsText = rootView.findViewById(id);
            if (tagsText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise the cast fails even after every child was
            // found.
            return new AttachmentItemBinding(
                    (LinearLayout) rootView,
                    attachmentIcon,
                    optionsIcon,
                    folderLayout,
                    progressBar,
                    folderNameText,
                    folderOwnerText,
                    tagsText);
        }

        // Reached when a required child view is missing
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
