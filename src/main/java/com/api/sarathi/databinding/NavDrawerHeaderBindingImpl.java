/*
 * Concrete binding for nav_drawer_header. The constructor finds the root LinearLayout and the two
 * TextViews by id, hands the TextViews to the parent class and marks the binding dirty. The layout
 * has no variables, so setVariable, onFieldChange and executeBindings do no view work. The only
 * moving part is mDirtyFlags, guarded by the instance lock: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.api.sarathi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;

/**
 * Binds nav_drawer_header. There are no variables or observed fields, so the only state is the dirty flag.
 */
public class NavDrawerHeaderBindingImpl extends NavDrawerHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take the next slots in layout order.
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills the slot given for each id, so the constructor's bindings[1] is
        // txtName and bindings[2] is txtMobile. A new id needs a new slot and a larger count than
        // 3.
        sViewsWithIds.put(R.id.txt_name, 1);
        sViewsWithIds.put(R.id.txt_mobile, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public NavDrawerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavDrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor (txtMobile, txtName), so slot 2 is passed
        // before slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout left on the root LinearLayout. After that, setRootTag stores
        // this binding on the root view. Swapping the two calls could wipe the stored binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so an executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request does not run while the lock is
        // held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending. The field also starts nonzero from its
            // initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored for any id, and true is returned for each one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. No view is written here, so the TextViews show whatever the
            // layout or outside code puts in them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
