package com.api.sarathi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;

/**
 * Binds item_vehicle_trip. There are no variables or observed fields, so the only state is the
 * dirty flag.
 */
public class ItemVehicleTripBindingImpl extends ItemVehicleTripBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags.
        sIncludes = null;
        // Slots follow the views' order in the row, starting at 1 because slot 0 is the root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_trip_no, 1);
        sViewsWithIds.put(R.id.txt_date_time, 2);
        sViewsWithIds.put(R.id.txt_driver_name, 3);
        sViewsWithIds.put(R.id.txt_trip_km, 4);
        sViewsWithIds.put(R.id.txt_title_type, 5);
        sViewsWithIds.put(R.id.txt_trip_type, 6);
    }
    @NonNull
    private final CardView rootLayout;

    public ItemVehicleTripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the 6 ids mapped above. The count must match the highest slot plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVehicleTripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical parameter order: txtDateTime takes bindings[2] and
        // txtTripNo bindings[1]; every cast is to TextView.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.rootLayout = (CardView) bindings[0];
        // Clears the tag mapBindings read from the root element.
        this.rootLayout.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, since there are no variables to tell apart.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a rebind set from another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored. Any id and object returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate; a pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
