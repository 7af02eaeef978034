/*
 * Gives typed access to the views of the fragment_connect layout, whose root is a DrawerLayout.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up eighteen
 * child ids under the root, then passes the results to the private constructor. bind either
 * returns a binding whose every field is non-null or throws, so no partly filled instance can
 * exist. All fields are final and set once, and the binding holds no other state.
 */
package com.valtavo.freevpnmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

import eo.view.signalstrength.SignalStrengthView;

public final class FragmentConnectBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same DrawerLayout instance as the public drawer field, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clPremium;

  @NonNull
  public final ConstraintLayout clSelectedServer;

  /**
   * Not found by id: bind fills it from the root view itself, so drawer and getRoot() always refer
   * to one object.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout flManagement;

  @NonNull
  public final ImageView imgCloseDrawer;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgFastServer;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgVpnAction;

  @NonNull
  public final LinearLayout llSecureConnection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvConnectionState;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvPremiumHeader;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final SignalStrengthView viewSignal;

  private FragmentConnectBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout clPremium, @NonNull ConstraintLayout clSelectedServer,
      @NonNull DrawerLayout drawer, @NonNull FrameLayout flManagement,
      @NonNull ImageView imgCloseDrawer, @NonNull ImageView imgCrown, @NonNull ImageView imgExpand,
      @NonNull ImageView imgFastServer, @NonNull ImageView imgFlag, @NonNull ImageView imgMenu,
      @NonNull ImageView imgVpnAction, @NonNull LinearLayout llSecureConnection,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvMenu,
      @NonNull TextView tvConnectionState, @NonNull TextView tvCountry,
      @NonNull TextView tvPremiumHeader, @NonNull TextView tvTimer,
      @NonNull SignalStrengthView viewSignal) {
    this.rootView = rootView;
    this.clPremium = clPremium;
    this.clSelectedServer = clSelectedServer;
    this.drawer = drawer;
    this.flManagement = flManagement;
    this.imgCloseDrawer = imgCloseDrawer;
    this.imgCrown = imgCrown;
    this.imgExpand = imgExpand;
    this.imgFastServer = imgFastServer;
    this.imgFlag = imgFlag;
    this.imgMenu = imgMenu;
    this.imgVpnAction = imgVpnAction;
    this.llSecureConnection = llSecureConnection;
    this.progressBar = progressBar;
    this.rvMenu = rvMenu;
    this.tvConnectionState = tvConnectionState;
    this.tvCountry = tvCountry;
    this.tvPremiumHeader = tvPremiumHeader;
    this.tvTimer = tvTimer;
    this.viewSignal = viewSignal;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, because inflating with true
    // returns the parent rather than the new root, and bind needs the root; the parent is still
    // used to create the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so when a lookup fails and breaks out, it still names the
    // view that was not found.
    int id;
    // Each break jumps past the return to the error code below; the block ends in a return, so
    // reaching the code after it always means a view was absent.
    missingId: {
      id = R.id.clPremium;
      ConstraintLayout clPremium = rootView.findViewById(id);
      if (clPremium == null) {
        break missingId;
      }

      id = R.id.clSelectedServer;
      ConstraintLayout clSelectedServer = rootView.findViewById(id);
      if (clSelectedServer == null) {
        break missingId;
      }

      // Runs after the first two lookups, so a root that is not a DrawerLayout throws
      // ClassCastException here only if clPremium and clSelectedServer were both found.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.flManagement;
      FrameLayout flManagement = rootView.findViewById(id);
      if (flManagement == null) {
        break missingId;
      }

      id = R.id.imgCloseDrawer;
      ImageView imgCloseDrawer = rootView.findViewById(id);
      if (imgCloseDrawer == null) {
        break missingId;
      }

      id = R.id.imgCrown;
      ImageView imgCrown = rootView.findViewById(id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = rootView.findViewById(id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgFastServer;
      ImageView imgFastServer = rootView.findViewById(id);
      if (imgFastServer == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      ImageView imgFlag = rootView.findViewById(id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgVpnAction;
      ImageView imgVpnAction = rootView.findViewById(id);
      if (imgVpnAction == null) {
        break missingId;
      }

      id = R.id.llSecureConnection;
      LinearLayout llSecureConnection = rootView.findViewById(id);
      if (llSecureConnection == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvConnectionState;
      TextView tvConnectionState = rootView.findViewById(id);
      if (tvConnectionState == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvPremiumHeader;
      TextView tvPremiumHeader = rootView.findViewById(id);
      if (tvPremiumHeader == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.viewSignal;
      SignalStrengthView viewSignal = rootView.findViewById(id);
      if (viewSignal == null) {
        break missingId;
      }

      // Every lookup has returned a view by this point, and the root is passed twice: once as the
      // value for getRoot and once as drawer.
      return new FragmentConnectBinding((DrawerLayout) rootView, clPremium, clSelectedServer,
          drawer, flManagement, imgCloseDrawer, imgCrown, imgExpand, imgFastServer, imgFlag,
          imgMenu, imgVpnAction, llSecureConnection, progressBar, rvMenu, tvConnectionState,
          tvCountry, tvPremiumHeader, tvTimer, viewSignal);
    }
    // getResourceName turns the int into a package:id/entry string; for example, if tvTimer is
    // missing, the message ends in id/tvTimer. The error is a NullPointerException, so a catch for
    // other exception types will not handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
