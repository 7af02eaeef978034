/*
 * Gives typed access to the item_menu_action layout, a LinearLayout root with one ImageView and
 * one TextView. inflate builds the row and passes it to bind. bind returns a binding only if both
 * child ids are found; otherwise it throws a NullPointerException naming the first missing one,
 * checking imgMenuAction before tvMenuAction.
 */
package com.valtavo.freevpnmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

public final class ItemMenuActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMenuAction;

  @NonNull
  public final TextView tvMenuAction;

  private ItemMenuActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMenuAction,
      @NonNull TextView tvMenuAction) {
    this.rootView = rootView;
    this.imgMenuAction = imgMenuAction;
    this.tvMenuAction = tvMenuAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated LinearLayout as the return value; a non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgMenuAction;
      ImageView imgMenuAction = rootView.findViewById(id);
      if (imgMenuAction == null) {
        break missingId;
      }

      id = R.id.tvMenuAction;
      TextView tvMenuAction = rootView.findViewById(id);
      if (tvMenuAction == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ItemMenuActionBinding((LinearLayout) rootView, imgMenuAction, tvMenuAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
