/*
 * Binds the dialog_macro_time_selector layout to public final fields; its LinearLayout root holds
 * a button, two check boxes, two edit texts, a spinner and three text views. inflate creates the
 * view tree and passes it to bind, which checks the nine children one by one. It constructs the
 * binding only when every one is present, and otherwise throws with the resource name of the first
 * gap. Callers then read the fields directly instead of searching by id.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class DialogMacroTimeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTimedBroadcast;

  @NonNull
  public final CheckBox cbBootUp;

  @NonNull
  public final CheckBox cbLoop;

  @NonNull
  public final EditText etDelay;

  @NonNull
  public final EditText etPlayCount;

  @NonNull
  public final Spinner spnTimeSpacingUnit;

  @NonNull
  public final TextView tvBootUp;

  @NonNull
  public final TextView tvLoop;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private; bind is its only caller and passes only views it has checked for null, matching the
   * NonNull marks.
   */
  private DialogMacroTimeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btTimedBroadcast, @NonNull CheckBox cbBootUp, @NonNull CheckBox cbLoop,
      @NonNull EditText etDelay, @NonNull EditText etPlayCount, @NonNull Spinner spnTimeSpacingUnit,
      @NonNull TextView tvBootUp, @NonNull TextView tvLoop, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btTimedBroadcast = btTimedBroadcast;
    this.cbBootUp = cbBootUp;
    this.cbLoop = cbLoop;
    this.etDelay = etDelay;
    this.etPlayCount = etPlayCount;
    this.spnTimeSpacingUnit = spnTimeSpacingUnit;
    this.tvBootUp = tvBootUp;
    this.tvLoop = tvLoop;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMacroTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMacroTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that it returns the layout's own root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_macro_time_selector, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMacroTimeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_timedBroadcast;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment before the null check.
      Button btTimedBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btTimedBroadcast == null) {
        break missingId;
      }

      id = R.id.cbBootUp;
      CheckBox cbBootUp = ViewBindings.findChildViewById(rootView, id);
      if (cbBootUp == null) {
        break missingId;
      }

      id = R.id.cb_loop;
      CheckBox cbLoop = ViewBindings.findChildViewById(rootView, id);
      if (cbLoop == null) {
        break missingId;
      }

      id = R.id.et_delay;
      EditText etDelay = ViewBindings.findChildViewById(rootView, id);
      if (etDelay == null) {
        break missingId;
      }

      id = R.id.et_playCount;
      EditText etPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (etPlayCount == null) {
        break missingId;
      }

      id = R.id.spn_timeSpacingUnit;
      Spinner spnTimeSpacingUnit = ViewBindings.findChildViewById(rootView, id);
      if (spnTimeSpacingUnit == null) {
        break missingId;
      }

      id = R.id.tvBootUp;
      TextView tvBootUp = ViewBindings.findChildViewById(rootView, id);
      if (tvBootUp == null) {
        break missingId;
      }

      id = R.id.tv_loop;
      TextView tvLoop = ViewBindings.findChildViewById(rootView, id);
      if (tvLoop == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogMacroTimeSelectorBinding((LinearLayout) rootView, btTimedBroadcast, cbBootUp,
          cbLoop, etDelay, etPlayCount, spnTimeSpacingUnit, tvBootUp, tvLoop, tvStartTime);
    }
    // id still holds the last one tried, so with et_delay and tv_loop both absent the message
    // names et_delay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
