/*
 * Holds typed references to the list view and two text views of the dialog_macro_list layout, with
 * a LinearLayout root. Both inflate overloads end in bind, which looks up each required child and
 * either builds the instance or throws naming the first absent id. A caller holding an already
 * inflated view can call bind alone, and all fields are final.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

public final class DialogMacroListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvMacro;

  @NonNull
  public final TextView tvPlayMacroTitle;

  @NonNull
  public final TextView tvRemainCount;

  /**
   * Private, so an instance only comes from bind, after all three children were found.
   */
  private DialogMacroListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvMacro,
      @NonNull TextView tvPlayMacroTitle, @NonNull TextView tvRemainCount) {
    this.rootView = rootView;
    this.lvMacro = lvMacro;
    this.tvPlayMacroTitle = tvPlayMacroTitle;
    this.tvRemainCount = tvRemainCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMacroListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMacroListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_macro_list, parent, false);
    // A true flag needs a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMacroListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lv_macro;
      ListView lvMacro = ViewBindings.findChildViewById(rootView, id);
      if (lvMacro == null) {
        break missingId;
      }

      id = R.id.tv_playMacroTitle;
      TextView tvPlayMacroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayMacroTitle == null) {
        break missingId;
      }

      id = R.id.tv_remainCount;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; another root type throws ClassCastException
      // here.
      return new DialogMacroListBinding((LinearLayout) rootView, lvMacro, tvPlayMacroTitle,
          tvRemainCount);
    }
    // Lookups run in field order, so if lv_macro and tv_remainCount are both absent the message
    // names lv_macro only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
