/*
 * Gives typed access to the fragment_statistic layout: a FrameLayout root with one back ImageView
 * and three RecyclerViews. inflate builds the tree and passes it to bind. bind looks up the four
 * ids in order and either returns a fully filled binding or throws, naming the first id it did not
 * find.
 */
package com.valtavo.freevpnmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

public final class FragmentStatisticBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvCountUsage;

  @NonNull
  public final RecyclerView rvDataUsage;

  @NonNull
  public final RecyclerView rvTimeUsage;

  /**
   * Private, so bind is the only path to an instance, and it calls this only once all four views
   * are non-null.
   */
  private FragmentStatisticBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView rvCountUsage, @NonNull RecyclerView rvDataUsage,
      @NonNull RecyclerView rvTimeUsage) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvCountUsage = rvCountUsage;
    this.rvDataUsage = rvDataUsage;
    this.rvTimeUsage = rvTimeUsage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's FrameLayout rather than the parent,
    // which bind relies on; adding to the parent is done below, and only when asked for.
    View root = inflater.inflate(R.layout.fragment_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was absent; for
    // example, with imgBack and rvCountUsage found but rvDataUsage missing, it names rvDataUsage.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rvCountUsage;
      RecyclerView rvCountUsage = rootView.findViewById(id);
      if (rvCountUsage == null) {
        break missingId;
      }

      id = R.id.rvDataUsage;
      RecyclerView rvDataUsage = rootView.findViewById(id);
      if (rvDataUsage == null) {
        break missingId;
      }

      id = R.id.rvTimeUsage;
      RecyclerView rvTimeUsage = rootView.findViewById(id);
      if (rvTimeUsage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has passed.
      return new FragmentStatisticBinding((FrameLayout) rootView, imgBack, rvCountUsage, rvDataUsage,
          rvTimeUsage);
    }
    // The resource name has the form package:id/entry and is added to the message of a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
