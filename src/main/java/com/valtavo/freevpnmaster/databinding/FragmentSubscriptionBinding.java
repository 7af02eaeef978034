/*
 * Gives typed access to the fragment_subscription layout: a ConstraintLayout root with three
 * MaterialButtons, six ImageViews and six TextViews. inflate creates the view tree and hands its
 * root to bind. bind checks all fifteen ids in a set order and calls the private constructor only
 * when each one is found. A missing view ends the process with a NullPointerException naming that
 * id, so no binding is ever returned with a null field.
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

import com.google.android.material.button.MaterialButton;
import com.valtavo.freevpnmaster.R;

public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinueFree;

  @NonNull
  public final MaterialButton btnMonthlySubscription;

  @NonNull
  public final MaterialButton btnWeekSubscription;

  @NonNull
  public final ImageView imgAllCountries;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFastConnection;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgNoAds;

  @NonNull
  public final ImageView imgStableConnection;

  @NonNull
  public final TextView tvAllCountries;

  @NonNull
  public final TextView tvFastConnection;

  @NonNull
  public final TextView tvNoAds;

  @NonNull
  public final TextView tvStableConnection;

  @NonNull
  public final TextView tvSubscriptionHelperText;

  @NonNull
  public final TextView tvSubscriptionTitle;

  /**
   * Called only from bind, after all fifteen lookups have returned views; the argument order must
   * match the field assignments, because several arguments share a type and a swap would not be
   * caught at compile time.
   */
  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinueFree, @NonNull MaterialButton btnMonthlySubscription,
      @NonNull MaterialButton btnWeekSubscription, @NonNull ImageView imgAllCountries,
      @NonNull ImageView imgClose, @NonNull ImageView imgFastConnection,
      @NonNull ImageView imgLogo, @NonNull ImageView imgNoAds,
      @NonNull ImageView imgStableConnection, @NonNull TextView tvAllCountries,
      @NonNull TextView tvFastConnection, @NonNull TextView tvNoAds,
      @NonNull TextView tvStableConnection, @NonNull TextView tvSubscriptionHelperText,
      @NonNull TextView tvSubscriptionTitle) {
    this.rootView = rootView;
    this.btnContinueFree = btnContinueFree;
    this.btnMonthlySubscription = btnMonthlySubscription;
    this.btnWeekSubscription = btnWeekSubscription;
    this.imgAllCountries = imgAllCountries;
    this.imgClose = imgClose;
    this.imgFastConnection = imgFastConnection;
    this.imgLogo = imgLogo;
    this.imgNoAds = imgNoAds;
    this.imgStableConnection = imgStableConnection;
    this.tvAllCountries = tvAllCountries;
    this.tvFastConnection = tvFastConnection;
    this.tvNoAds = tvNoAds;
    this.tvStableConnection = tvStableConnection;
    this.tvSubscriptionHelperText = tvSubscriptionHelperText;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own ConstraintLayout, not the parent;
    // bind needs that root, and attaching is handled separately.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // If this is true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so the code after the block can report which view was
    // missing.
    int id;
    // Lookups run buttons first, then images, then texts, in this order; only the first absent id
    // is reported, so if imgClose and tvNoAds are both missing, only imgClose appears in the
    // message.
    missingId: {
      id = R.id.btnContinueFree;
      MaterialButton btnContinueFree = rootView.findViewById(id);
      if (btnContinueFree == null) {
        break missingId;
      }

      id = R.id.btnMonthlySubscription;
      MaterialButton btnMonthlySubscription = rootView.findViewById(id);
      if (btnMonthlySubscription == null) {
        break missingId;
      }

      id = R.id.btnWeekSubscription;
      MaterialButton btnWeekSubscription = rootView.findViewById(id);
      if (btnWeekSubscription == null) {
        break missingId;
      }

      id = R.id.imgAllCountries;
      ImageView imgAllCountries = rootView.findViewById(id);
      if (imgAllCountries == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgFastConnection;
      ImageView imgFastConnection = rootView.findViewById(id);
      if (imgFastConnection == null) {
        break missingId;
      }

      id = app.vpn.freevpnmaster.R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgNoAds;
      ImageView imgNoAds = rootView.findViewById(id);
      if (imgNoAds == null) {
        break missingId;
      }

      id = R.id.imgStableConnection;
      ImageView imgStableConnection = rootView.findViewById(id);
      if (imgStableConnection == null) {
        break missingId;
      }

      id = R.id.tvAllCountries;
      TextView tvAllCountries = rootView.findViewById(id);
      if (tvAllCountries == null) {
        break missingId;
      }

      id = R.id.tvFastConnection;
      TextView tvFastConnection = rootView.findViewById(id);
      if (tvFastConnection == null) {
        break missingId;
      }

      id = R.id.tvNoAds;
      TextView tvNoAds = rootView.findViewById(id);
      if (tvNoAds == null) {
        break missingId;
      }

      id = R.id.tvStableConnection;
      TextView tvStableConnection = rootView.findViewById(id);
      if (tvStableConnection == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionHelperText;
      TextView tvSubscriptionHelperText = rootView.findViewById(id);
      if (tvSubscriptionHelperText == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTitle;
      TextView tvSubscriptionTitle = rootView.findViewById(id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the cast to ConstraintLayout is the last check, and it
      // throws ClassCastException for any other root class.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, btnContinueFree,
          btnMonthlySubscription, btnWeekSubscription, imgAllCountries, imgClose, imgFastConnection,
          imgLogo, imgNoAds, imgStableConnection, tvAllCountries, tvFastConnection, tvNoAds,
          tvStableConnection, tvSubscriptionHelperText, tvSubscriptionTitle);
    }
    // The id is turned into its package:id/entry name, and that name is appended to the message of
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
