/*
 * Gives typed access to the fragment_servers layout: a ConstraintLayout root holding a
 * TextInputEditText, a TextInputLayout, a close ImageView, a RecyclerView and a title TextView.
 * inflate creates the tree and hands it to bind. bind resolves each of the five ids in turn and
 * constructs the binding only if all are found; otherwise it throws with the name of the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtavo.freevpnmaster.R;

public final class FragmentServersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvServers;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after each of the five views has been found, so every public
   * field is non-null.
   */
  private FragmentServersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etSearch, @NonNull ImageView imgClose,
      @NonNull RecyclerView rvServers, @NonNull TextInputLayout tilSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgClose = imgClose;
    this.rvServers = rvServers;
    this.tilSearch = tilSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects; the
    // parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_servers, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServersBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; a failed lookup breaks out with it intact, so the
    // message after the block names that view.
    int id;
    missingId: {
      id = R.id.etSearch;
      TextInputEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rvServers;
      RecyclerView rvServers = rootView.findViewById(id);
      if (rvServers == null) {
        break missingId;
      }

      id = R.id.tilSearch;
      TextInputLayout tilSearch = rootView.findViewById(id);
      if (tilSearch == null) {
        break missingId;
      }

      id = app.vpn.freevpnmaster.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentServersBinding((ConstraintLayout) rootView, etSearch, imgClose, rvServers,
          tilSearch, tvTitle);
    }
    // For example, a layout without rvServers, but with etSearch and imgClose present, produces a
    // message ending in id/rvServers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
