/*
 * Binds the answer-sheet upload screen. inflate creates the layout and passes its root to bind,
 * which resolves fifteen required child views in a fixed nested order. It wraps them, with the
 * LinearLayout root, in a binding of final fields. Any absent view ends the chain and bind throws
 * a NullPointerException, so a binding is either complete or not returned at all. The one-argument
 * inflate is a shortcut for inflating without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class UploadAnswerSheetBinding implements ViewBinding {
    public final TextView addButton;
    public final LinearLayout addFilesLayout;
    public final RecyclerView attachmentsList;
    public final ImageView collapseDownIcon;
    public final ImageView collapseUpIcon;
    public final ScrollView scrollView;
    public final ConstraintLayout docsListContainer;
    public final TextView disableAddButton;
    public final LinearLayout disableAddFilesLayout;
    public final TextView doneButton;
    public final LinearLayout doneButtonLayout;
    public final AppCompatTextView headingFileCountText;
    /**
     * Typed as plain View because bind takes whatever widget carries this ID without a cast. The
     * layout may therefore use any view type here, and only its absence makes bind throw.
     */
    public final View separatorView;
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final AppCompatTextView userHintText;

    /**
     * Parameter order follows bind's lookup order rather than the field declarations, and it mixes
     * types. For example, the add, done and disable-add TextViews are the second, fourth and sixth
     * arguments. Swapping two of them still compiles but mislabels the fields.
     */
    public UploadAnswerSheetBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, ConstraintLayout constraintLayout, TextView textView3, LinearLayout linearLayout3, ImageView imageView, ImageView imageView2, LinearLayout linearLayout4, ScrollView scrollView2, RecyclerView recyclerView, Toolbar toolbar2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, View view) {
        this.rootView = linearLayout;
        this.addButton = textView;
        this.addFilesLayout = linearLayout2;
        this.doneButton = textView2;
        this.docsListContainer = constraintLayout;
        this.disableAddButton = textView3;
        this.disableAddFilesLayout = linearLayout3;
        this.collapseDownIcon = imageView;
        this.collapseUpIcon = imageView2;
        this.doneButtonLayout = linearLayout4;
        this.scrollView = scrollView2;
        this.attachmentsList = recyclerView;
        this.toolbar = toolbar2;
        this.headingFileCountText = appCompatTextView;
        this.userHintText = appCompatTextView2;
        this.separatorView = view;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static UploadAnswerSheetBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root gets no layout params from a parent and is not attached, so
        // the caller must attach the returned root itself.
        return inflate(layoutInflater, null, false);
    }

    public static UploadAnswerSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout's own root, which bind
        // needs; with true it would return the parent instead. Attaching is done by the explicit
        // addView, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_upload_answer_sheet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each required view in turn, stopping at the first missing one. id always holds the
     * ID of the lookup that failed, so the exception names that view.
     */
    public static UploadAnswerSheetBinding bind(View view) {
        int id = R.id.add_button;
        // Each cast assumes the view under that ID has the declared type. A mismatch throws
        // ClassCastException, which is not turned into the missing-view message.
        TextView textView = (TextView) view.findViewById(R.id.add_button);
        if (textView != null) {
            id = R.id.addFiles;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.addFiles);
            if (linearLayout != null) {
                id = co.april2019.raksha.R.id.b_done;
                // This view is typed TextView, so a Button under this ID also passes the cast,
                // since Button extends TextView.
                TextView textView2 = (TextView) view.findViewById(co.april2019.raksha.R.id.b_done);
                if (textView2 != null) {
                    id = R.id.clDocsListContainer;
                    ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.clDocsListContainer);
                    if (constraintLayout != null) {
                        id = R.id.disable_add_button;
                        TextView textView3 = (TextView) view.findViewById(R.id.disable_add_button);
                        if (textView3 != null) {
                            id = R.id.disableAddFiles;
                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.disableAddFiles);
                            if (linearLayout2 != null) {
                                id = R.id.iv_collapseButtonDown;
                                // The down arrow is looked up before the up arrow and passed as
                                // imageView, then imageView2. The constructor maps these to
                                // collapseDownIcon and collapseUpIcon, so both places must keep
                                // the same order.
                                ImageView imageView = (ImageView) view.findViewById(R.id.iv_collapseButtonDown);
                                if (imageView != null) {
                                    id = R.id.iv_collapseButtonUp;
                                    ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_collapseButtonUp);
                                    if (imageView2 != null) {
                                        id = R.id.llBtnDone;
                                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.llBtnDone);
                                        if (linearLayout3 != null) {
                                            id = R.id.ll_scroll;
                                            ScrollView scrollView = (ScrollView) view.findViewById(R.id.ll_scroll);
                                            if (scrollView != null) {
                                                id = co.april2019.raksha.R.id.rvAttachmentList;
                                                RecyclerView recyclerView = (RecyclerView) view.findViewById(co.april2019.raksha.R.id.rvAttachmentList);
                                                if (recyclerView != null) {
                                                    id = co.april2019.raksha.R.id.toolbar;
                                                    Toolbar toolbar2 = (Toolbar) view.findViewById(co.april2019.raksha.R.id.toolbar);
                                                    if (toolbar2 != null) {
                                                        id = R.id.tvHeadingFileCount;
                                                        // Both AppCompatTextView lookups need the inflated
                                                        // view to be an AppCompatTextView or a subclass of
                                                        // it; a plain TextView fails the cast.
                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tvHeadingFileCount);
                                                        if (appCompatTextView != null) {
                                                            id = co.april2019.raksha.R.id.tvUserHintMessage;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(co.april2019.raksha.R.id.tvUserHintMessage);
                                                            if (appCompatTextView2 != null) {
                                                                id = R.id.viewSeparator;
                                                                View findViewById = view.findViewById(R.id.viewSeparator);
                                                                if (findViewById != null) {
                                                                    // Reached only after all fifteen views were found.
                                                                    // The root cast requires the layout's top view to be
                                                                    // a LinearLayout.
                                                                    return new UploadAnswerSheetBinding((LinearLayout) view, textView, linearLayout, textView2, constraintLayout, textView3, linearLayout2, imageView, imageView2, linearLayout3, scrollView, recyclerView, toolbar2, appCompatTextView, appCompatTextView2, findViewById);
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
        // getResourceName throws Resources.NotFoundException if id has no name in the view's
        // resources, and that exception then replaces this message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
