/*
 * Binds the buttons of the activity_scale layout, whose root is a ScrollView, to final fields.
 * inflate builds the tree and passes it to bind, which finds each button id in turn and either
 * returns a filled binding or throws an exception naming the first missing id.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syberix.neuroinformatics.EMPOWERRESprofessionisti.R;

public final class ActivityScaleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCloseApp;

  @NonNull
  public final Button goQuestionarioGradimento;

  @NonNull
  public final Button gobat;

  @NonNull
  public final Button gopss;

  @NonNull
  public final Button gorecovery;

  @NonNull
  public final Button gosoddisfazione;

  @NonNull
  public final Button gotriade;

  @NonNull
  public final Button gowait;

  /**
   * Only bind calls this, after all eight buttons have been found. Every parameter is a Button, so
   * only the argument order keeps each field on its own view.
   */
  private ActivityScaleBinding(@NonNull ScrollView rootView, @NonNull Button btnCloseApp,
      @NonNull Button goQuestionarioGradimento, @NonNull Button gobat, @NonNull Button gopss,
      @NonNull Button gorecovery, @NonNull Button gosoddisfazione, @NonNull Button gotriade,
      @NonNull Button gowait) {
    this.rootView = rootView;
    this.btnCloseApp = btnCloseApp;
    this.goQuestionarioGradimento = goQuestionarioGradimento;
    this.gobat = gobat;
    this.gopss = gopss;
    this.gorecovery = gorecovery;
    this.gosoddisfazione = gosoddisfazione;
    this.gotriade = gotriade;
    this.gowait = gowait;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view rather than parent. A given parent
    // only supplies layout parameters, and the attach that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in id name order, so if both gobat and gowait are absent, the error names
      // gobat.
      id = R.id.btnCloseApp;
      Button btnCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseApp == null) {
        break missingId;
      }

      id = R.id.goQuestionarioGradimento;
      Button goQuestionarioGradimento = ViewBindings.findChildViewById(rootView, id);
      if (goQuestionarioGradimento == null) {
        break missingId;
      }

      id = R.id.gobat;
      Button gobat = ViewBindings.findChildViewById(rootView, id);
      if (gobat == null) {
        break missingId;
      }

      id = R.id.gopss;
      Button gopss = ViewBindings.findChildViewById(rootView, id);
      if (gopss == null) {
        break missingId;
      }

      id = R.id.gorecovery;
      Button gorecovery = ViewBindings.findChildViewById(rootView, id);
      if (gorecovery == null) {
        break missingId;
      }

      id = R.id.gosoddisfazione;
      Button gosoddisfazione = ViewBindings.findChildViewById(rootView, id);
      if (gosoddisfazione == null) {
        break missingId;
      }

      id = R.id.gotriade;
      Button gotriade = ViewBindings.findChildViewById(rootView, id);
      if (gotriade == null) {
        break missingId;
      }

      id = R.id.gowait;
      Button gowait = ViewBindings.findChildViewById(rootView, id);
      if (gowait == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView; any other root type throws
      // ClassCastException even when all the buttons were found.
      return new ActivityScaleBinding((ScrollView) rootView, btnCloseApp, goQuestionarioGradimento,
          gobat, gopss, gorecovery, gosoddisfazione, gotriade, gowait);
    }
    // Reached only by a break, so id is the first id whose lookup returned null, turned here into
    // its full package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
