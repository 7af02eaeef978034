/*
 * Wraps the server list header layout, whose LinearLayout root holds a crown marker image and two
 * text views. inflate builds the tree and bind resolves each child by ID, failing with a
 * NullPointerException that names the first ID not found.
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

public final class ItemServerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCrownMarker;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRecommendation;

  private ItemServerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCrownMarker, @NonNull TextView tvHeader,
      @NonNull TextView tvRecommendation) {
    this.rootView = rootView;
    this.imgCrownMarker = imgCrownMarker;
    this.tvHeader = tvHeader;
    this.tvRecommendation = tvRecommendation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_server_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the code after this labeled block can report exactly
    // which of the three views was missing.
    missingId: {
      id = R.id.imgCrownMarker;
      ImageView imgCrownMarker = rootView.findViewById(id);
      if (imgCrownMarker == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvRecommendation;
      TextView tvRecommendation = rootView.findViewById(id);
      if (tvRecommendation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new ItemServerHeaderBinding((LinearLayout) rootView, imgCrownMarker, tvHeader,
          tvRecommendation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
