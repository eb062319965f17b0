/*
 * Concrete binding for the password-setting layout. mapBindings walks the inflated tree once and
 * fills a seven-slot array, with the root in slot 0 and the six views with ids in the slots listed
 * in sViewsWithIds, and the private constructor hands those slots to the parent's fields. The
 * layout has no variables or observable fields, so the rebind cycle tracks a single dirty bit:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it without touching any
 * view. Every read and write of the flags happens under the instance lock.
 */
package com.api.sarathi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityPasswordSetBindingImpl extends ActivityPasswordSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the casts in the private constructor; for example,
        // btn_set_password goes to slot 5, which becomes btnSetPassword.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_input_pass, 1);
        sViewsWithIds.put(R.id.edit_password, 2);
        sViewsWithIds.put(R.id.text_input_pass_confirm, 3);
        sViewsWithIds.put(R.id.edit_password_confirm, 4);
        sViewsWithIds.put(R.id.btn_set_password, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityPasswordSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable is watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[4]
            , (SpinKitView) bindings[6]
            , (TextInputLayout) bindings[1]
            , (TextInputLayout) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on root so it can
        // later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there is nothing else to track; this replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
