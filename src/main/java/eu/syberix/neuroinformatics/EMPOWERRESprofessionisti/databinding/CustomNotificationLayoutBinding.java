/*
 * Binds the views of custom_notification_layout, a LinearLayout holding a Chronometer, an
 * ImageView and three TextViews, to final fields. inflate builds the tree and hands it to bind,
 * which checks the ids in the order chronometer, icon, minuti, tempo, titolo and throws a
 * NullPointerException naming the first absent one.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syberix.neuroinformatics.EMPOWERRESprofessionisti.R;

public final class CustomNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView minuti;

  @NonNull
  public final TextView tempo;

  @NonNull
  public final TextView titolo;

  /**
   * Private, so an instance exists only after bind has found all five views. minuti, tempo and
   * titolo share the TextView type, so their argument order must match the fields.
   */
  private CustomNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometer, @NonNull ImageView icon, @NonNull TextView minuti,
      @NonNull TextView tempo, @NonNull TextView titolo) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.icon = icon;
    this.minuti = minuti;
    this.tempo = tempo;
    this.titolo = titolo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's top view. When attachToParent is true the root is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.chronometer;
      // The view under R.id.chronometer must be a Chronometer, or this assignment throws
      // ClassCastException instead of reaching the missing-id error.
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.minuti;
      TextView minuti = ViewBindings.findChildViewById(rootView, id);
      if (minuti == null) {
        break missingId;
      }

      id = R.id.tempo;
      TextView tempo = ViewBindings.findChildViewById(rootView, id);
      if (tempo == null) {
        break missingId;
      }

      id = R.id.titolo;
      TextView titolo = ViewBindings.findChildViewById(rootView, id);
      if (titolo == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout must keep a LinearLayout at its top.
      return new CustomNotificationLayoutBinding((LinearLayout) rootView, chronometer, icon, minuti,
          tempo, titolo);
    }
    // Holds the first id whose lookup came back null, in the order chronometer, icon, minuti,
    // tempo, titolo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
