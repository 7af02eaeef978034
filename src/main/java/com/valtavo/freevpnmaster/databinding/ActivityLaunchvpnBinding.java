/*
 * Wraps the activity_launchvpn layout, whose root must be a FrameLayout, and gives access to it
 * through getRoot. No child views are looked up.
 */
package com.valtavo.freevpnmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

import java.util.Objects;

public final class ActivityLaunchvpnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLaunchvpnBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchvpnBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchvpnBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is always inflated detached and then added by hand. Passing true for attachToParent
    // with a null parent throws a NullPointerException at addView.
    final View root = inflater.inflate(R.layout.activity_launchvpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchvpnBinding bind(@NonNull final View rootView) {
    // A null view fails with the message "rootView". A root that is not a FrameLayout fails the
    // cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityLaunchvpnBinding((FrameLayout) rootView);
  }
}
