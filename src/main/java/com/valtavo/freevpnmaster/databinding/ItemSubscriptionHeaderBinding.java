/*
 * Wraps the subscription header layout, whose ConstraintLayout root is itself exposed as clPremium
 * alongside a crown image and a header text view. bind casts the root directly and looks up only
 * the two children by ID. A missing child throws a NullPointerException naming it, while a root of
 * the wrong type throws ClassCastException.
 */
package com.valtavo.freevpnmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

public final class ItemSubscriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clPremium;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final TextView tvPremiumHeader;

  private ItemSubscriptionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPremium, @NonNull ImageView imgCrown,
      @NonNull TextView tvPremiumHeader) {
    this.rootView = rootView;
    this.clPremium = clPremium;
    this.imgCrown = imgCrown;
    this.tvPremiumHeader = tvPremiumHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.item_subscription_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than found by ID, so it can never trigger the missing-view
      // path.
      ConstraintLayout clPremium = (ConstraintLayout) rootView;

      // id is first set here, so only imgCrown or tvPremiumHeader can appear in the error message.
      id = R.id.imgCrown;
      ImageView imgCrown = rootView.findViewById(id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.tvPremiumHeader;
      TextView tvPremiumHeader = rootView.findViewById(id);
      if (tvPremiumHeader == null) {
        break missingId;
      }

      return new ItemSubscriptionHeaderBinding((ConstraintLayout) rootView, clPremium, imgCrown,
          tvPremiumHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
