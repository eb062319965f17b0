package com.api.sarathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.api.sarathi.R;

/**
 * Holds the id-bearing views of activity_trip_preview: a header with a back button and title.
 * The map is a fragment, found through the fragment manager rather than through this class. Each
 * field is set once in the constructor and is never null.
 */
public abstract class ActivityTripPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerTitle;

  protected ActivityTripPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RelativeLayout header, TextView headerTitle) {
    // The implementation passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.header = header;
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static ActivityTripPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTripPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root.
    return ViewDataBinding.<ActivityTripPreviewBinding>inflateInternal(inflater, R.layout.activity_trip_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTripPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTripPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters on the layout's root element are not resolved against
    // any parent.
    return ViewDataBinding.<ActivityTripPreviewBinding>inflateInternal(inflater, R.layout.activity_trip_preview, null, false, component);
  }

  public static ActivityTripPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTripPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_trip_preview; the cast depends on this layout id.
    return (ActivityTripPreviewBinding)bind(component, view, R.layout.activity_trip_preview);
  }
}
