/*
 * Concrete binding for the trip-detail layout. mapBindings walks the inflated tree once and fills
 * a nineteen-slot array, with the root RelativeLayout in slot 0 and each view with an id in the
 * slot listed in sViewsWithIds. The private constructor then reorders those slots into the
 * parent's alphabetical parameter order. The layout has no variables or observables, so
 * invalidateAll only sets a dirty bit and schedules a rebind, and executeBindings clears it, with
 * both steps done under the instance lock.
 */
package com.api.sarathi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ActivityTripDetailBindingImpl extends ActivityTripDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order, 1 for header through 18 for progress; each number must match
        // a cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.swipe_layout, 4);
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.txt_title_trip_id, 6);
        sViewsWithIds.put(R.id.txt_trip_id, 7);
        sViewsWithIds.put(R.id.txt_title_trip_start, 8);
        sViewsWithIds.put(R.id.txt_trip_start_time, 9);
        sViewsWithIds.put(R.id.txt_title_trip_end, 10);
        sViewsWithIds.put(R.id.txt_trip_end_time, 11);
        sViewsWithIds.put(R.id.txt_title_vehicle_no, 12);
        sViewsWithIds.put(R.id.txt_vehicle_no, 13);
        sViewsWithIds.put(R.id.txt_title_trip_kilometer, 14);
        sViewsWithIds.put(R.id.txt_trip_kilometer, 15);
        sViewsWithIds.put(R.id.txt_trip_user_detail, 16);
        sViewsWithIds.put(R.id.recycler, 17);
        sViewsWithIds.put(R.id.progress, 18);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityTripDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root plus the eighteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityTripDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots to fit the parent's parameter order; for example, txt_trip_end_time
        // is stored in slot 11, and the thirteenth view argument, bindings[11], becomes
        // txtTripEndTime.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CardView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (SpinKitView) bindings[18]
            , (RecyclerView) bindings[17]
            , (SwipeRefreshLayout) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag records this binding on root for later
        // lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each invalidateAll.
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
            // There are no expressions to evaluate, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
