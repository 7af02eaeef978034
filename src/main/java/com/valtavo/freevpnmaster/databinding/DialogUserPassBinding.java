/*
 * Holds typed references to the dialog_user_pass layout: a LinearLayout root, username and
 * password text fields, and save-password and show-password checkboxes. inflate builds the view
 * and hands it to bind, which looks up each child by id and throws with the resource name of the
 * first one it cannot find. A binding that bind returns has every field set.
 */
package com.valtavo.freevpnmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavo.freevpnmaster.R;

public final class DialogUserPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText password;

  @NonNull
  public final CheckBox savePassword;

  @NonNull
  public final CheckBox showPassword;

  @NonNull
  public final EditText username;

  private DialogUserPassBinding(@NonNull final LinearLayout rootView,
      @NonNull final EditText password, @NonNull final CheckBox savePassword,
      @NonNull final CheckBox showPassword, @NonNull final EditText username) {
    this.rootView = rootView;
    this.password = password;
    this.savePassword = savePassword;
    this.showPassword = showPassword;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPassBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPassBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated detached and added to the parent only when attachToParent is true. In
    // that case parent must not be null, or addView throws.
    final View root = inflater.inflate(R.layout.dialog_user_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPassBinding bind(@NonNull final View rootView) {
    // the first view that is not found is reported by its resource name
    int missingId;
    // Lookups run in the order password, save_password, show_password, username. Each id is
    // recorded before its lookup, so a break reports exactly the view that was missing.
    missingId: {
      missingId = R.id.password;
      final EditText password = rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }
      missingId = R.id.save_password;
      final CheckBox savePassword = rootView.findViewById(R.id.save_password);
      if (savePassword == null) {
        break missingId;
      }
      missingId = R.id.show_password;
      final CheckBox showPassword = rootView.findViewById(R.id.show_password);
      if (showPassword == null) {
        break missingId;
      }
      missingId = R.id.username;
      final EditText username = rootView.findViewById(R.id.username);
      if (username == null) {
        break missingId;
      }
      // All four views were found by this point. The root is cast to LinearLayout and fails with
      // ClassCastException if it is another type.
      return new DialogUserPassBinding((LinearLayout) rootView, password, savePassword, showPassword,
          username);
    }
    // The numeric id is turned into its resource name so the NullPointerException message names
    // the missing view.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
