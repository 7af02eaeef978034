/*
 * Wraps the subscription menu item layout, keeping its FrameLayout root and six required child
 * views in final fields. Both inflate overloads end in bind, which is the only caller of the
 * private constructor. An instance therefore exists only when all six lookups succeed; otherwise
 * bind throws a NullPointerException naming the first absent ID.
 */
package com.valtavo.freevpnmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

public final class ItemMenuSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clIsPremium;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ImageView imgPremCrown;

  @NonNull
  public final TextView tvPremHeader;

  @NonNull
  public final TextView tvPremiumHeader;

  private ItemMenuSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clIsPremium, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView imgCrown, @NonNull ImageView imgPremCrown, @NonNull TextView tvPremHeader,
      @NonNull TextView tvPremiumHeader) {
    this.rootView = rootView;
    this.clIsPremium = clIsPremium;
    this.clRoot = clRoot;
    this.imgCrown = imgCrown;
    this.imgPremCrown = imgPremCrown;
    this.tvPremHeader = tvPremHeader;
    this.tvPremiumHeader = tvPremiumHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it while attaching is
    // left to the check below; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_menu_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view; a
    // layout lacking tvPremHeader exits there with id equal to R.id.tvPremHeader, and the later
    // lookup is skipped.
    missingId: {
      id = R.id.clIsPremium;
      ConstraintLayout clIsPremium = rootView.findViewById(id);
      if (clIsPremium == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.imgCrown;
      ImageView imgCrown = rootView.findViewById(id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.imgPremCrown;
      ImageView imgPremCrown = rootView.findViewById(id);
      if (imgPremCrown == null) {
        break missingId;
      }

      id = R.id.tvPremHeader;
      TextView tvPremHeader = rootView.findViewById(id);
      if (tvPremHeader == null) {
        break missingId;
      }

      id = R.id.tvPremiumHeader;
      TextView tvPremiumHeader = rootView.findViewById(id);
      if (tvPremiumHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemMenuSubscriptionBinding((FrameLayout) rootView, clIsPremium, clRoot, imgCrown,
          imgPremCrown, tvPremHeader, tvPremiumHeader);
    }
    // Converts the numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
