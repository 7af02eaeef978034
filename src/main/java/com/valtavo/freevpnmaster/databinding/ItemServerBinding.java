/*
 * Wraps the server list item layout: a FrameLayout root plus three image views, a text view and a
 * SignalStrengthView, all looked up by ID in bind. The inflate overloads create the view tree and
 * hand it to bind. bind returns a binding only when every view is found and otherwise throws a
 * NullPointerException naming the absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

import eo.view.signalstrength.SignalStrengthView;

public final class ItemServerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ImageView imgUnlocking;

  @NonNull
  public final TextView tvServerCountry;

  /**
   * A view under this ID of another class makes bind throw ClassCastException at the assignment
   * from findViewById.
   */
  @NonNull
  public final SignalStrengthView viewSignal;

  private ItemServerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgFlag,
      @NonNull ImageView imgSelected, @NonNull ImageView imgUnlocking,
      @NonNull TextView tvServerCountry, @NonNull SignalStrengthView viewSignal) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imgSelected = imgSelected;
    this.imgUnlocking = imgUnlocking;
    this.tvServerCountry = tvServerCountry;
    this.viewSignal = viewSignal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null; id then still holds that view's ID,
    // e.g. R.id.imgUnlocking if only that view is absent.
    missingId: {
      id = R.id.imgFlag;
      ImageView imgFlag = rootView.findViewById(id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.imgUnlocking;
      ImageView imgUnlocking = rootView.findViewById(id);
      if (imgUnlocking == null) {
        break missingId;
      }

      id = R.id.tvServerCountry;
      TextView tvServerCountry = rootView.findViewById(id);
      if (tvServerCountry == null) {
        break missingId;
      }

      id = R.id.viewSignal;
      SignalStrengthView viewSignal = rootView.findViewById(id);
      if (viewSignal == null) {
        break missingId;
      }

      return new ItemServerBinding((FrameLayout) rootView, imgFlag, imgSelected, imgUnlocking,
          tvServerCountry, viewSignal);
    }
    // Resolves the ID to its full resource name so the exception message identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
