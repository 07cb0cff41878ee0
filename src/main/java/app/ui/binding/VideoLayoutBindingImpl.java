/*
 * Data binding for the live-session video screen. It maps the inflated layout into the fields of
 * ScreenLayoutBinding, drives three included bindings, and keeps two text views in two-way sync
 * with the view model's session-time field. setViewModel, invalidateAll and onFieldChange each set
 * bits in mDirtyFlags, and the first two also request a rebind. executeBindings later takes and
 * clears those bits under the lock and writes the text into both views. On a full rebind it also
 * installs the write-back watchers, and it then runs the included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.meltedor.session.viewmodels.LiveSessionViewModel;

public class VideoLayoutBindingImpl extends ScreenLayoutBinding {

    /**
     * Describes the three layouts included inside the view at slot 1 and the slots 5, 6 and 7 that
     * their bindings fill.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array. Slots 0 to 3 are not listed, and those
     * are the views whose tags the constructor clears after mapping.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        // Sized to match the 26 passed to mapBindings, so slot indexes 0 to 25 stay in range.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(
                1, new String[] {"video_top_menu_layout", "live_polling_layout", "video_bottom_menu_layout_new"},
                new int[] {5, 6, 7},
                new int[] {co.valmera.app.R.layout.video_top_menu_layout, co.valmera.app.R.layout.live_polling_layout, co.valmera.app.R.layout.video_bottom_menu_layout_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.valmera.app.R.id.include_volume_seekbar_layout, 4);
        sViewsWithIds.put(co.valmera.app.R.id.linearLayout, 8);
        sViewsWithIds.put(co.valmera.app.R.id.llLoadingParent, 9);
        sViewsWithIds.put(co.valmera.app.R.id.lottieAnimationView, 10);
        sViewsWithIds.put(co.valmera.app.R.id.tvLoadingText, 11);
        sViewsWithIds.put(co.valmera.app.R.id.exo_player_am, 12);
        sViewsWithIds.put(co.april2019.raksha.R.id.localGLSurfaceView, 13);
        sViewsWithIds.put(co.valmera.app.R.id.tvVideoMessage, 14);
        sViewsWithIds.put(co.april2019.raksha.R.id.ivLogo, 15);
        sViewsWithIds.put(co.april2019.raksha.R.id.llFloatingView, 16);
        sViewsWithIds.put(co.april2019.raksha.R.id.llText, 17);
        sViewsWithIds.put(co.april2019.raksha.R.id.tvUserName, 18);
        sViewsWithIds.put(co.april2019.raksha.R.id.tvUserID, 19);
        sViewsWithIds.put(co.valmera.app.R.id.fragmentContainer, 20);
        sViewsWithIds.put(co.april2019.raksha.R.id.tvTextShow, 21);
        sViewsWithIds.put(co.valmera.app.R.id.tv_live_notifications, 22);
        sViewsWithIds.put(co.valmera.app.R.id.llProgressBar, 23);
        sViewsWithIds.put(co.april2019.raksha.R.id.progressBar, 24);
        sViewsWithIds.put(co.valmera.app.R.id.tvConnecting, 25);
    }
    /**
     * Root ConstraintLayout from slot 0.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Inverse listener for subtitleText: copies the view's current text into the view model's
     * session-time field, and skips the write when no view model or no field is set.
     */
    public InverseBindingListener mFirstTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String orif =  TextViewBindingAdapter.getTextString(subtitleText);
            LiveSessionViewModel viewModel = VideoLayoutBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            // True only when a view model is set.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> titleText = viewModel.getSessionTimeSubject();
                if (titleText != null) {
                    titleText.set(orif);
                }
            }
        }
    };
    /**
     * Same write-back for timeText, into the same session-time field, so text entered in either
     * view replaces that one value.
     */
    public InverseBindingListener mSecondTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String orif =  TextViewBindingAdapter.getTextString(timeText);
            LiveSessionViewModel viewModel = VideoLayoutBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> titleText = viewModel.getSessionTimeSubject();
                if (titleText != null) {
                    titleText.set(orif);
                }
            }
        }
    };

    // 0x1, 0x2, 0x8: included bindings; 0x4: title text; 0x10: view model; 0x20: full rebind
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and returns 26 slots filled according to sIncludes and
     * sViewsWithIds.
     */
    public VideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, (int)26, sIncludes, sViewsWithIds));
    }
    public VideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching ids 0 to 3 in onFieldChange and
        // updateRegistration. Slot 4 is wrapped with MusicPlayerBinding.bind only when present, so
        // an absent view gives null instead of a bind call on null.
        super(bindingComponent, root, 4
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[20]
            , (app.ui.binding.GroupedImageTextBinding) bindings[7]
            , (app.ui.binding.ScrollableContentBinding) bindings[6]
            , (app.ui.binding.HeaderBinding) bindings[5]
            , bindings[4]  != null ? MusicPlayerBinding.bind((android.view.View)bindings[4]) : null
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (org.webrtc.SurfaceViewRenderer) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            );
        // Tags used only for mapping are cleared. setContainedBinding links each included binding
        // to this one as its container.
        this.frame.setTag(null);
        setContainedBinding(headerBinding);
        setContainedBinding(footerBinding);
        setContainedBinding(contentBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the text and installs both text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone passes both own-bit checks in
                // executeBindings, since 0x20 & 0x34 and 0x20 & 0x20 are both non-zero.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own dirty state, so each is invalidated separately before
        // the rebind is requested.
        contentBinding.invalidateAll();
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock; after that, any included binding with
            // pending work also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id, and each handler sets its own dirty bit: 0 gives 0x1, 1
        // gives 0x2, 2 gives 0x4 and 3 gives 0x8. An unknown id returns false, so no rebind
        // follows from it.
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((app.ui.binding.ScrollableContentBinding) object, fieldId);
            case 1 :
                return onChangeTopMenu((app.ui.binding.GroupedImageTextBinding) object, fieldId);
            case 2 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeBottomMenu((app.ui.binding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTopMenu(app.ui.binding.GroupedImageTextBinding TopMenu, int fieldId) {
        // Only fieldId 0 sets the bit; any other property id leaves the flags alone and returns
        // false. The three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFooter(app.ui.binding.ScrollableContentBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomMenu(app.ui.binding.HeaderBinding BottomMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is part of the 0x34 mask in executeBindings, so a new value in the observed field
     * rewrites both text views.
     */
    public final boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on to each included binding so they all observe with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(LiveSessionViewModel ViewModel) {
        // The field is written before the bit is set, because executeBindings reads mViewModel
        // whenever 0x10 is present.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        // Schedules executeBindings. Several setters called before it runs share one pass, because
        // their bits accumulate.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change arriving while bindings run sets new bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleTextGet = null;
        ObservableField<String> titleText = null;
        LiveSessionViewModel viewModel = this.mViewModel;

        // 0x34 is 0x4 | 0x10 | 0x20: a new field value, a new view model or a full rebind. For
        // example, setViewModel alone gives 0x10 & 0x34 = 0x10, so the field is re-read. A footer
        // change gives 0x1 & 0x34 = 0, so the text is left as it is.
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleText
                    titleText = viewModel.getSessionTimeSubject();
                }
                // Points observer slot 2 at the current field and moves it off any previous one; a
                // null field, as when no view model is set, drops the registration.
                updateRegistration(2, titleText);


                if (titleText != null) {
                    // read viewModel.titleText.get()
                    titleTextGet = titleText.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Both views get the same value, which is null when there is no view model or no
            // field.
            TextViewBindingAdapter.setText(this.subtitleText, titleTextGet);
            TextViewBindingAdapter.setText(this.timeText, titleTextGet);
        }
        // The watchers are installed only on a full rebind, which the constructor's invalidateAll
        // brings about once.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, mFirstTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.timeText, null, null, null, mSecondTextCallback);
        }
        // The included bindings run after this binding's own updates on every pass, whatever bits
        // were set.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
}
