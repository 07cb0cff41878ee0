/*
 * Data binding for a scrollable quiz-question layout that wires views and binds no variables. The
 * view constructor fills an 11-slot array through mapBindings and the ID table below. The array
 * constructor passes slot 0, a ScrollView, and slots 1 to 10 to ScrollableContentBinding in that
 * class's parameter order. invalidateAll marks work as pending and requests a rebind, and
 * executeBindings clears the mark without touching any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.april2019.raksha.R;

public class QuizQuestionBinding extends ScrollableContentBinding {
    /**
     * null means the layout has no included layouts to map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root, so IDs start at 1, and these indices must match the ones read in the
        // array constructor.
        sViewsWithIds.put(co.valmera.app.R.id.constraint_layout, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.timer_tv, 3);
        sViewsWithIds.put(R.id.close_iv, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.question_tv, 6);
        sViewsWithIds.put(R.id.option_rv, 7);
        sViewsWithIds.put(R.id.max_group, 8);
        sViewsWithIds.put(co.valmera.app.R.id.left_guide, 9);
        sViewsWithIds.put(co.valmera.app.R.id.right_guide, 10);
    }

    public QuizQuestionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public QuizQuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ScrollableContentBinding's constructor order, not slot order: slot 4 is
        // passed first, slot 1 second and slot 0 fifth.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.view.View) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (android.widget.ScrollView) bindings[0]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Clears the tag that mapBindings used on scrollContent, a field set by the superclass,
        // before setRootTag records this binding on root.
        this.scrollContent.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, replaces it with
        // 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variableId is accepted and its value discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the pending mark is cleared, which is what makes hasPendingBindings return false
        // again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
