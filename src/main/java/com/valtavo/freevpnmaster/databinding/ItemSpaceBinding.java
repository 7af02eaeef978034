/*
 * Wraps a layout made of a single Space view, so no child lookup is needed and bind only casts the
 * given view.
 */
package com.valtavo.freevpnmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

public final class ItemSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  /**
   * Refers to the same object as the root, since the layout has no children.
   */
  @NonNull
  public final Space spaceView;

  private ItemSpaceBinding(@NonNull Space rootView, @NonNull Space spaceView) {
    this.rootView = rootView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; without this check the cast would let null
    // through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a Space.
    Space spaceView = (Space) rootView;

    return new ItemSpaceBinding((Space) rootView, spaceView);
  }
}
