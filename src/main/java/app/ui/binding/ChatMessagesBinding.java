/*
 * Binds a chat layout made of three included sub-layouts inside a root LinearLayout. The
 * two-argument constructor has mapBindings walk the view tree into a four-slot array, with slot 0
 * the root and slots 1 to 3 the includes. The three-argument constructor casts those slots into
 * fields, registers each include as contained and invalidates everything. The binding holds no
 * values of its own: executeBindings clears its dirty flags and runs each child binding, and
 * hasPendingBindings checks its flags before asking each child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;

public class ChatMessagesBinding extends BaseChatMessagesBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    public static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // Include names, their array slots and layout resources line up by position:
        // item_message_sent goes to slot 1, item_message_received to slot 2 and item_raised_hand
        // to slot 3. These match the casts in the three-argument constructor.
        sIncludes.setIncludes(0, new String[]{"item_message_sent", "item_message_received", "item_raised_hand"},
            new int[]{1, 2, 3}, new int[]{R.layout.item_message_sent, R.layout.item_message_received,
                R.layout.item_raised_hand});
    }

    // views
    public final LinearLayout container;

    public ChatMessagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0 for raisedHand, 1 for sentMessage and 2 for
        // receivedMessage. Any other id reports no change.
        switch (localFieldId) {
            case 2:
                return this.onChangeReceivedMessage((ItemBaseBinding) object, fieldId);
            case 1:
                return this.onChangeSentMessage((BaseTitleDescriptionBinding) object, fieldId);
            case 0:
                return this.onChangeRaisedHand((SceneElementBinding) object, fieldId);
        }
        return false;
    }

    // Each included layout sets its own dirty bit when it changes as a whole.
    public final boolean onChangeReceivedMessage(ItemBaseBinding receivedMessage, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other field id returns false without
        // touching the flags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSentMessage(BaseTitleDescriptionBinding sentMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRaisedHand(SceneElementBinding raisedHand, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change reported while they bind sets
            // a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(sentMessage);
        ViewDataBinding.executeBindingsOn(receivedMessage);
        ViewDataBinding.executeBindingsOn(raisedHand);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        // The binding is pending if its own flags or any included binding is, checked in the same
        // order executeBindings runs them.
        if (sentMessage.hasPendingBindings())
            return true;
        if (receivedMessage.hasPendingBindings())
            return true;
        if (raisedHand.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so the next pass rebinds every included layout, not just
        // this one.
        sentMessage.invalidateAll();
        receivedMessage.invalidateAll();
        raisedHand.invalidateAll();
        requestRebind();
    }

    public ChatMessagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (ItemBaseBinding) bindings[2]
            , (BaseTitleDescriptionBinding) bindings[1]
            , (SceneElementBinding) bindings[3]
        );
        setContainedBinding(this.receivedMessage);
        setContainedBinding(this.sentMessage);
        setContainedBinding(this.raisedHand);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
