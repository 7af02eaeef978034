/*
 * Holds typed references to the activity_main layout: a FrameLayout root plus a fragment
 * container, a logo image and two text views. inflate builds the view detached, adds it to the
 * parent when asked, and passes it to bind. bind looks up each child by id and throws with the
 * missing view's resource name if a lookup returns null, so every binding it returns has all four
 * fields set.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  private ActivityMainBinding(@NonNull final FrameLayout rootView,
      @NonNull final FragmentContainerView container, @NonNull final ImageView imgLogo,
      @NonNull final TextView tvLoading, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgLogo = imgLogo;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated detached and added explicitly. A null parent with attachToParent set to
    // true throws at addView.
    final View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull final View rootView) {
    // the first view that is not found is reported by its resource name
    int missingId;
    // Each step records its id before the lookup, so a break leaves missingId naming the view that
    // failed. For example, if only tvLoading is absent, missingId holds the tvLoading id. Lookups
    // run in the order container, imgLogo, tvLoading, tvTitle, and only the first absent one is
    // reported.
    missingId: {
      missingId = R.id.container;
      final FragmentContainerView container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }
      missingId = app.vpn.freevpnmaster.R.id.imgLogo;
      final ImageView imgLogo = rootView.findViewById(app.vpn.freevpnmaster.R.id.imgLogo);
      if (imgLogo == null) {
        break missingId;
      }
      missingId = app.vpn.freevpnmaster.R.id.tvLoading;
      final TextView tvLoading = rootView.findViewById(app.vpn.freevpnmaster.R.id.tvLoading);
      if (tvLoading == null) {
        break missingId;
      }
      missingId = app.vpn.freevpnmaster.R.id.tvTitle;
      final TextView tvTitle = rootView.findViewById(app.vpn.freevpnmaster.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }
      // This is reached only when all four lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, container, imgLogo, tvLoading, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
