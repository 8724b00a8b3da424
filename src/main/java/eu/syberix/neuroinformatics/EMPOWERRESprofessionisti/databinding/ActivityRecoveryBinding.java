/*
 * Binds the views of the activity_recovery layout to typed, final fields, so callers reach each
 * widget without doing their own lookups. A caller gets an instance from inflate, which builds the
 * view tree and hands it to bind, or from bind directly when the tree already exists. bind looks
 * up every required child id in a fixed order and builds the object only when all of them are
 * found. The object holds view references and no other state, and getRoot returns the
 * ConstraintLayout that was passed to bind. A missing child ends in a NullPointerException that
 * names the first absent id.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.RadarChart;

import eu.syberix.neuroinformatics.EMPOWERRESprofessionisti.R;

/**
 * Every public field is final and set once in the private constructor, so after bind returns each
 * field points to a view found under the root and none can be null or reassigned.
 */
public final class ActivityRecoveryBinding implements ViewBinding {
  /**
   * The top of the bound tree; bind casts its argument to ConstraintLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Notetext;

  @NonNull
  public final TextView Pianotext;

  @NonNull
  public final TextView Text1;

  @NonNull
  public final TextView Text2;

  @NonNull
  public final TextView Text3;

  @NonNull
  public final TextView Text4;

  @NonNull
  public final Button btnIndietro;

  @NonNull
  public final Button btnSalva;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Ten EditText fields bound to the ids et_EditText1 to et_EditText10, with each field name
   * dropping the underscore of its id.
   */
  @NonNull
  public final EditText etEditText1;

  @NonNull
  public final EditText etEditText10;

  @NonNull
  public final EditText etEditText2;

  @NonNull
  public final EditText etEditText3;

  @NonNull
  public final EditText etEditText4;

  @NonNull
  public final EditText etEditText5;

  @NonNull
  public final EditText etEditText6;

  @NonNull
  public final EditText etEditText7;

  @NonNull
  public final EditText etEditText8;

  @NonNull
  public final EditText etEditText9;

  /**
   * Twenty fields bound to the ids et_EditTextPiano_i_j, where i runs from 1 to 4 and j from 1 to
   * 5; the field name drops the underscores, so et_EditTextPiano_2_3 becomes etEditTextPiano23.
   */
  @NonNull
  public final EditText etEditTextPiano11;

  @NonNull
  public final EditText etEditTextPiano12;

  @NonNull
  public final EditText etEditTextPiano13;

  @NonNull
  public final EditText etEditTextPiano14;

  @NonNull
  public final EditText etEditTextPiano15;

  @NonNull
  public final EditText etEditTextPiano21;

  @NonNull
  public final EditText etEditTextPiano22;

  @NonNull
  public final EditText etEditTextPiano23;

  @NonNull
  public final EditText etEditTextPiano24;

  @NonNull
  public final EditText etEditTextPiano25;

  @NonNull
  public final EditText etEditTextPiano31;

  @NonNull
  public final EditText etEditTextPiano32;

  @NonNull
  public final EditText etEditTextPiano33;

  @NonNull
  public final EditText etEditTextPiano34;

  @NonNull
  public final EditText etEditTextPiano35;

  @NonNull
  public final EditText etEditTextPiano41;

  @NonNull
  public final EditText etEditTextPiano42;

  @NonNull
  public final EditText etEditTextPiano43;

  @NonNull
  public final EditText etEditTextPiano44;

  @NonNull
  public final EditText etEditTextPiano45;

  @NonNull
  public final TextView istruzioni1;

  @NonNull
  public final TextView istruzioni2;

  @NonNull
  public final TextView istruzioni3;

  @NonNull
  public final TextView istruzioni4;

  @NonNull
  public final TextView istruzioni5;

  @NonNull
  public final TextView mainText;

  /**
   * Typed as the charting library's RadarChart, so the view under R.id.radarChart in the layout
   * must be a RadarChart or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final RadarChart radarChart;

  @NonNull
  public final LinearLayout slidersContainer;

  /**
   * Private so that only bind can build an instance, and bind calls it only after every lookup has
   * returned non-null. The argument order must match the fields one to one, because many
   * parameters share a type and a swapped pair would still compile.
   */
  private ActivityRecoveryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Notetext,
      @NonNull TextView Pianotext, @NonNull TextView Text1, @NonNull TextView Text2,
      @NonNull TextView Text3, @NonNull TextView Text4, @NonNull Button btnIndietro,
      @NonNull Button btnSalva, @NonNull LinearLayout buttonContainer, @NonNull EditText etEditText1,
      @NonNull EditText etEditText10, @NonNull EditText etEditText2, @NonNull EditText etEditText3,
      @NonNull EditText etEditText4, @NonNull EditText etEditText5, @NonNull EditText etEditText6,
      @NonNull EditText etEditText7, @NonNull EditText etEditText8, @NonNull EditText etEditText9,
      @NonNull EditText etEditTextPiano11, @NonNull EditText etEditTextPiano12,
      @NonNull EditText etEditTextPiano13, @NonNull EditText etEditTextPiano14,
      @NonNull EditText etEditTextPiano15, @NonNull EditText etEditTextPiano21,
      @NonNull EditText etEditTextPiano22, @NonNull EditText etEditTextPiano23,
      @NonNull EditText etEditTextPiano24, @NonNull EditText etEditTextPiano25,
      @NonNull EditText etEditTextPiano31, @NonNull EditText etEditTextPiano32,
      @NonNull EditText etEditTextPiano33, @NonNull EditText etEditTextPiano34,
      @NonNull EditText etEditTextPiano35, @NonNull EditText etEditTextPiano41,
      @NonNull EditText etEditTextPiano42, @NonNull EditText etEditTextPiano43,
      @NonNull EditText etEditTextPiano44, @NonNull EditText etEditTextPiano45,
      @NonNull TextView istruzioni1, @NonNull TextView istruzioni2, @NonNull TextView istruzioni3,
      @NonNull TextView istruzioni4, @NonNull TextView istruzioni5, @NonNull TextView mainText,
      @NonNull RadarChart radarChart, @NonNull LinearLayout slidersContainer) {
    this.rootView = rootView;
    this.Notetext = Notetext;
    this.Pianotext = Pianotext;
    this.Text1 = Text1;
    this.Text2 = Text2;
    this.Text3 = Text3;
    this.Text4 = Text4;
    this.btnIndietro = btnIndietro;
    this.btnSalva = btnSalva;
    this.buttonContainer = buttonContainer;
    this.etEditText1 = etEditText1;
    this.etEditText10 = etEditText10;
    this.etEditText2 = etEditText2;
    this.etEditText3 = etEditText3;
    this.etEditText4 = etEditText4;
    this.etEditText5 = etEditText5;
    this.etEditText6 = etEditText6;
    this.etEditText7 = etEditText7;
    this.etEditText8 = etEditText8;
    this.etEditText9 = etEditText9;
    this.etEditTextPiano11 = etEditTextPiano11;
    this.etEditTextPiano12 = etEditTextPiano12;
    this.etEditTextPiano13 = etEditTextPiano13;
    this.etEditTextPiano14 = etEditTextPiano14;
    this.etEditTextPiano15 = etEditTextPiano15;
    this.etEditTextPiano21 = etEditTextPiano21;
    this.etEditTextPiano22 = etEditTextPiano22;
    this.etEditTextPiano23 = etEditTextPiano23;
    this.etEditTextPiano24 = etEditTextPiano24;
    this.etEditTextPiano25 = etEditTextPiano25;
    this.etEditTextPiano31 = etEditTextPiano31;
    this.etEditTextPiano32 = etEditTextPiano32;
    this.etEditTextPiano33 = etEditTextPiano33;
    this.etEditTextPiano34 = etEditTextPiano34;
    this.etEditTextPiano35 = etEditTextPiano35;
    this.etEditTextPiano41 = etEditTextPiano41;
    this.etEditTextPiano42 = etEditTextPiano42;
    this.etEditTextPiano43 = etEditTextPiano43;
    this.etEditTextPiano44 = etEditTextPiano44;
    this.etEditTextPiano45 = etEditTextPiano45;
    this.istruzioni1 = istruzioni1;
    this.istruzioni2 = istruzioni2;
    this.istruzioni3 = istruzioni3;
    this.istruzioni4 = istruzioni4;
    this.istruzioni5 = istruzioni5;
    this.mainText = mainText;
    this.radarChart = radarChart;
    this.slidersContainer = slidersContainer;
  }

  /**
   * Returns the same view that bind received, cast to ConstraintLayout, so the caller gets the
   * whole inflated tree with every bound field inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root gets no layout parameters from a container
   * and is not attached to any container.
   */
  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it; when attachToParent is true, parent must be non-null
   * because the root is added with parent.addView.
   */
  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With false, LayoutInflater returns the
    // layout's own root rather than parent, which is the view bind needs, while a non-null parent
    // still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_recovery, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation puts the view under parent just as the inflater would,
      // but keeps root pointing at the layout's top view.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks every required id under rootView in a fixed order and stops at the first one that is
   * absent; otherwise it returns a binding whose fields all point to the found views. Calling it
   * twice on the same tree gives two objects that hold the same views.
   */
  @NonNull
  public static ActivityRecoveryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Ids are checked in name order, and when several are missing only the first one in this
      // order is reported.
      id = R.id.Notetext;
      // findChildViewById searches the views below rootView, not rootView itself, and returns
      // whatever type the variable asks for. A view of another type under this id throws
      // ClassCastException here instead of taking the missing-id path.
      TextView Notetext = ViewBindings.findChildViewById(rootView, id);
      if (Notetext == null) {
        break missingId;
      }

      id = R.id.Pianotext;
      TextView Pianotext = ViewBindings.findChildViewById(rootView, id);
      if (Pianotext == null) {
        break missingId;
      }

      id = R.id.Text1;
      TextView Text1 = ViewBindings.findChildViewById(rootView, id);
      if (Text1 == null) {
        break missingId;
      }

      id = R.id.Text2;
      TextView Text2 = ViewBindings.findChildViewById(rootView, id);
      if (Text2 == null) {
        break missingId;
      }

      id = R.id.Text3;
      TextView Text3 = ViewBindings.findChildViewById(rootView, id);
      if (Text3 == null) {
        break missingId;
      }

      id = R.id.Text4;
      TextView Text4 = ViewBindings.findChildViewById(rootView, id);
      if (Text4 == null) {
        break missingId;
      }

      id = R.id.btnIndietro;
      Button btnIndietro = ViewBindings.findChildViewById(rootView, id);
      if (btnIndietro == null) {
        break missingId;
      }

      id = R.id.btnSalva;
      Button btnSalva = ViewBindings.findChildViewById(rootView, id);
      if (btnSalva == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.et_EditText1;
      EditText etEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText1 == null) {
        break missingId;
      }

      // Checked right after et_EditText1 because of name order, so if et_EditText2 and
      // et_EditText10 are both absent, the error names et_EditText10.
      id = R.id.et_EditText10;
      EditText etEditText10 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText10 == null) {
        break missingId;
      }

      id = R.id.et_EditText2;
      EditText etEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText2 == null) {
        break missingId;
      }

      id = R.id.et_EditText3;
      EditText etEditText3 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText3 == null) {
        break missingId;
      }

      id = R.id.et_EditText4;
      EditText etEditText4 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText4 == null) {
        break missingId;
      }

      id = R.id.et_EditText5;
      EditText etEditText5 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText5 == null) {
        break missingId;
      }

      id = R.id.et_EditText6;
      EditText etEditText6 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText6 == null) {
        break missingId;
      }

      id = R.id.et_EditText7;
      EditText etEditText7 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText7 == null) {
        break missingId;
      }

      id = R.id.et_EditText8;
      EditText etEditText8 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText8 == null) {
        break missingId;
      }

      id = R.id.et_EditText9;
      EditText etEditText9 = ViewBindings.findChildViewById(rootView, id);
      if (etEditText9 == null) {
        break missingId;
      }

      // The twenty grid lookups change the second index fastest: 1_1 to 1_5, then 2_1, and so on
      // up to 4_5.
      id = R.id.et_EditTextPiano_1_1;
      EditText etEditTextPiano11 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano11 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_1_2;
      EditText etEditTextPiano12 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano12 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_1_3;
      EditText etEditTextPiano13 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano13 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_1_4;
      EditText etEditTextPiano14 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano14 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_1_5;
      EditText etEditTextPiano15 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano15 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_2_1;
      EditText etEditTextPiano21 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano21 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_2_2;
      EditText etEditTextPiano22 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano22 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_2_3;
      EditText etEditTextPiano23 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano23 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_2_4;
      EditText etEditTextPiano24 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano24 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_2_5;
      EditText etEditTextPiano25 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano25 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_3_1;
      EditText etEditTextPiano31 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano31 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_3_2;
      EditText etEditTextPiano32 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano32 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_3_3;
      EditText etEditTextPiano33 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano33 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_3_4;
      EditText etEditTextPiano34 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano34 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_3_5;
      EditText etEditTextPiano35 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano35 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_4_1;
      EditText etEditTextPiano41 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano41 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_4_2;
      EditText etEditTextPiano42 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano42 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_4_3;
      EditText etEditTextPiano43 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano43 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_4_4;
      EditText etEditTextPiano44 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano44 == null) {
        break missingId;
      }

      id = R.id.et_EditTextPiano_4_5;
      EditText etEditTextPiano45 = ViewBindings.findChildViewById(rootView, id);
      if (etEditTextPiano45 == null) {
        break missingId;
      }

      id = R.id.istruzioni1;
      TextView istruzioni1 = ViewBindings.findChildViewById(rootView, id);
      if (istruzioni1 == null) {
        break missingId;
      }

      id = R.id.istruzioni2;
      TextView istruzioni2 = ViewBindings.findChildViewById(rootView, id);
      if (istruzioni2 == null) {
        break missingId;
      }

      id = R.id.istruzioni3;
      TextView istruzioni3 = ViewBindings.findChildViewById(rootView, id);
      if (istruzioni3 == null) {
        break missingId;
      }

      id = R.id.istruzioni4;
      TextView istruzioni4 = ViewBindings.findChildViewById(rootView, id);
      if (istruzioni4 == null) {
        break missingId;
      }

      id = R.id.istruzioni5;
      TextView istruzioni5 = ViewBindings.findChildViewById(rootView, id);
      if (istruzioni5 == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.radarChart;
      RadarChart radarChart = ViewBindings.findChildViewById(rootView, id);
      if (radarChart == null) {
        break missingId;
      }

      id = R.id.slidersContainer;
      // This is the last lookup, so getting past it means every field has a non-null view.
      LinearLayout slidersContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidersContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all the child lookups have passed.
      return new ActivityRecoveryBinding((ConstraintLayout) rootView, Notetext, Pianotext, Text1,
          Text2, Text3, Text4, btnIndietro, btnSalva, buttonContainer, etEditText1, etEditText10,
          etEditText2, etEditText3, etEditText4, etEditText5, etEditText6, etEditText7, etEditText8,
          etEditText9, etEditTextPiano11, etEditTextPiano12, etEditTextPiano13, etEditTextPiano14,
          etEditTextPiano15, etEditTextPiano21, etEditTextPiano22, etEditTextPiano23,
          etEditTextPiano24, etEditTextPiano25, etEditTextPiano31, etEditTextPiano32,
          etEditTextPiano33, etEditTextPiano34, etEditTextPiano35, etEditTextPiano41,
          etEditTextPiano42, etEditTextPiano43, etEditTextPiano44, etEditTextPiano45, istruzioni1,
          istruzioni2, istruzioni3, istruzioni4, istruzioni5, mainText, radarChart,
          slidersContainer);
    }
    // Reached only by a break, so id holds the first missing id in lookup order. getResourceName
    // turns it into the package:type/name form, which ends in id/Notetext when Notetext is the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers of bind or inflate see this
    // exception type rather than getting a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
