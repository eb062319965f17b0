/*
 * Turns an inflated activity_main root into an ActivityMainBinding: the public constructor
 * collects the id-bearing views into slots, and the private one casts each slot into its field.
 * With nothing to evaluate, the binding cycle only moves the dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.api.sarathi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds activity_main. There are no variables or observed fields, so the only state is the dirty flag.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take the next slots in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_menu, 1);
        sViewsWithIds.put(R.id.txt_trip_one, 2);
        sViewsWithIds.put(R.id.txt_trip_two, 3);
        sViewsWithIds.put(R.id.txt_trip_three, 4);
        sViewsWithIds.put(R.id.txt_total_vehicles, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.layout_drawer, 7);
        sViewsWithIds.put(R.id.recycler_drawer, 8);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, the root plus the eight ids above; the count has to cover the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so drawerLayout takes
        // bindings[0], the root, and txtTripOne takes bindings[2].
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (DrawerLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (SpinKitView) bindings[6]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the tag that mapBindings read from the root.
        this.drawerLayout.setTag(null);
        // Marks the root with this binding so a later bind on the same view returns it.
        setRootTag(root);
        // Starts the binding dirty so that a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, as there are no variables to tell apart.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Nothing is stored; any id and object return true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
