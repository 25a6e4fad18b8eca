/*
 * Gives typed, non-null references to 44 views of the activity_phone layout plus its
 * RelativeLayout root. Both inflate overloads inflate the layout and hand the root to bind, the
 * only place an instance is built. bind looks each view up by id in a fixed order and stops at the
 * first one absent. A complete set goes to the private constructor, which only copies the
 * references into final fields, while a gap ends in a NullPointerException naming the missing id.
 * The binding keeps no state beyond those references.
 */
package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityPhoneBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it is given to RelativeLayout, so a layout whose top
   * element is anything else throws ClassCastException, and no binding is returned.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once in the constructor and never null afterwards, because bind creates an instance only
   * after every lookup has succeeded. The same holds for each public field below.
   */
  @NonNull
  public final Button btExit;

  @NonNull
  public final Button btFinishMacroRec;

  @NonNull
  public final Button btPlayMacro;

  @NonNull
  public final Button btReboot;

  @NonNull
  public final Button btRecharge;

  @NonNull
  public final Button btRecordMacro;

  @NonNull
  public final Button btStopMacro;

  @NonNull
  public final Button btSwitchH264;

  @NonNull
  public final Button btSwitchProMode;

  @NonNull
  public final Button btSwitchSoftKey;

  /**
   * Two sets of back, home and multi-task images are bound, ivBottomKey* and ivKey*, each found by
   * its own id; nothing in this class links one set to the other.
   */
  @NonNull
  public final ImageView ivBottomKeyBack;

  @NonNull
  public final ImageView ivBottomKeyHome;

  @NonNull
  public final ImageView ivBottomKeyMultiTask;

  @NonNull
  public final ImageView ivDelay;

  @NonNull
  public final ImageView ivKeyBack;

  @NonNull
  public final ImageView ivKeyHome;

  @NonNull
  public final ImageView ivKeyMultiTask;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivVolDown;

  @NonNull
  public final ImageView ivVolUp;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llFakeFunBar;

  @NonNull
  public final LinearLayout llFunctions;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llProModeTopBar;

  @NonNull
  public final LinearLayout llScreenshot;

  /**
   * rgQuality and spnVideoQuality are separate widgets with their own ids; this class reads
   * neither selection.
   */
  @NonNull
  public final RadioGroup rgQuality;

  @NonNull
  public final RelativeLayout rlFunctionWindowBackground;

  @NonNull
  public final RelativeLayout rlMacroMissions;

  /**
   * Bound as a plain RecyclerView; this class sets no adapter or layout manager, so the code using
   * the binding has to supply them.
   */
  @NonNull
  public final RecyclerView rvMacroMissions;

  @NonNull
  public final Spinner spnNetPhone;

  @NonNull
  public final Spinner spnVideoQuality;

  @NonNull
  public final ScrollView svProModeRightBar;

  @NonNull
  public final TextView tvBasicMode;

  @NonNull
  public final TextView tvDebugInfo;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvRootMgr;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStreamCounting;

  @NonNull
  public final TextView tvTimeRemain;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Two rendering surfaces are bound side by side: a plain SurfaceView here and the org.webrtc
   * SurfaceViewRenderer below. Both must exist in the layout even if a caller uses only one, since
   * bind requires every id.
   */
  @NonNull
  public final SurfaceView videoSurfaceView;

  @NonNull
  public final SurfaceViewRenderer webrtcView;

  /**
   * Private, so bind is the only way to get an instance. It does no checking of its own and relies
   * on bind passing the views in exactly this parameter order.
   */
  private ActivityPhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button btExit,
      @NonNull Button btFinishMacroRec, @NonNull Button btPlayMacro, @NonNull Button btReboot,
      @NonNull Button btRecharge, @NonNull Button btRecordMacro, @NonNull Button btStopMacro,
      @NonNull Button btSwitchH264, @NonNull Button btSwitchProMode, @NonNull Button btSwitchSoftKey,
      @NonNull ImageView ivBottomKeyBack, @NonNull ImageView ivBottomKeyHome,
      @NonNull ImageView ivBottomKeyMultiTask, @NonNull ImageView ivDelay,
      @NonNull ImageView ivKeyBack, @NonNull ImageView ivKeyHome, @NonNull ImageView ivKeyMultiTask,
      @NonNull ImageView ivLoading, @NonNull ImageView ivVolDown, @NonNull ImageView ivVolUp,
      @NonNull LinearLayout llExit, @NonNull LinearLayout llFakeFunBar,
      @NonNull LinearLayout llFunctions, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llProModeTopBar,
      @NonNull LinearLayout llScreenshot, @NonNull RadioGroup rgQuality,
      @NonNull RelativeLayout rlFunctionWindowBackground, @NonNull RelativeLayout rlMacroMissions,
      @NonNull RecyclerView rvMacroMissions, @NonNull Spinner spnNetPhone,
      @NonNull Spinner spnVideoQuality, @NonNull ScrollView svProModeRightBar,
      @NonNull TextView tvBasicMode, @NonNull TextView tvDebugInfo, @NonNull TextView tvDelay,
      @NonNull TextView tvRootMgr, @NonNull TextView tvStatus, @NonNull TextView tvStreamCounting,
      @NonNull TextView tvTimeRemain, @NonNull RelativeLayout videoLayout,
      @NonNull SurfaceView videoSurfaceView, @NonNull SurfaceViewRenderer webrtcView) {
    this.rootView = rootView;
    this.btExit = btExit;
    this.btFinishMacroRec = btFinishMacroRec;
    this.btPlayMacro = btPlayMacro;
    this.btReboot = btReboot;
    this.btRecharge = btRecharge;
    this.btRecordMacro = btRecordMacro;
    this.btStopMacro = btStopMacro;
    this.btSwitchH264 = btSwitchH264;
    this.btSwitchProMode = btSwitchProMode;
    this.btSwitchSoftKey = btSwitchSoftKey;
    this.ivBottomKeyBack = ivBottomKeyBack;
    this.ivBottomKeyHome = ivBottomKeyHome;
    this.ivBottomKeyMultiTask = ivBottomKeyMultiTask;
    this.ivDelay = ivDelay;
    this.ivKeyBack = ivKeyBack;
    this.ivKeyHome = ivKeyHome;
    this.ivKeyMultiTask = ivKeyMultiTask;
    this.ivLoading = ivLoading;
    this.ivVolDown = ivVolDown;
    this.ivVolUp = ivVolUp;
    this.llExit = llExit;
    this.llFakeFunBar = llFakeFunBar;
    this.llFunctions = llFunctions;
    this.llLoading = llLoading;
    this.llMore = llMore;
    this.llProModeTopBar = llProModeTopBar;
    this.llScreenshot = llScreenshot;
    this.rgQuality = rgQuality;
    this.rlFunctionWindowBackground = rlFunctionWindowBackground;
    this.rlMacroMissions = rlMacroMissions;
    this.rvMacroMissions = rvMacroMissions;
    this.spnNetPhone = spnNetPhone;
    this.spnVideoQuality = spnVideoQuality;
    this.svProModeRightBar = svProModeRightBar;
    this.tvBasicMode = tvBasicMode;
    this.tvDebugInfo = tvDebugInfo;
    this.tvDelay = tvDelay;
    this.tvRootMgr = tvRootMgr;
    this.tvStatus = tvStatus;
    this.tvStreamCounting = tvStreamCounting;
    this.tvTimeRemain = tvTimeRemain;
    this.videoLayout = videoLayout;
    this.videoSurfaceView = videoSurfaceView;
    this.webrtcView = webrtcView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has nothing to
   * build layout params from, so the root's layout_ attributes take effect only once it is added
   * to a container.
   */
  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can generate the root's layout params. Attach is
    // always false, because with true LayoutInflater would return the parent instead of the
    // inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so when attachToParent is true the root is already in
    // parent before bind checks any view.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants carry all 44 ids. It need not come from
   * inflate, so a root inflated elsewhere can be bound too.
   */
  @NonNull
  public static ActivityPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // The labeled block gives every failed lookup one exit: break missingId skips the return and
    // falls through to the error path, with id still holding the id that failed.
    missingId: {
      id = R.id.bt_exit;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. The result is assigned to the declared widget type, so a view of another type carrying
      // this id throws ClassCastException instead of taking the break.
      Button btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported. For example, with bt_exit present and bt_finishMacroRec absent, the
      // block breaks here with id equal to R.id.bt_finishMacroRec, and no later view is searched.
      id = R.id.bt_finishMacroRec;
      Button btFinishMacroRec = ViewBindings.findChildViewById(rootView, id);
      if (btFinishMacroRec == null) {
        break missingId;
      }

      id = R.id.bt_playMacro;
      Button btPlayMacro = ViewBindings.findChildViewById(rootView, id);
      if (btPlayMacro == null) {
        break missingId;
      }

      id = R.id.bt_reboot;
      Button btReboot = ViewBindings.findChildViewById(rootView, id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.bt_recharge;
      Button btRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btRecharge == null) {
        break missingId;
      }

      id = R.id.bt_recordMacro;
      Button btRecordMacro = ViewBindings.findChildViewById(rootView, id);
      if (btRecordMacro == null) {
        break missingId;
      }

      id = R.id.bt_stopMacro;
      Button btStopMacro = ViewBindings.findChildViewById(rootView, id);
      if (btStopMacro == null) {
        break missingId;
      }

      id = R.id.bt_switch_h264;
      Button btSwitchH264 = ViewBindings.findChildViewById(rootView, id);
      if (btSwitchH264 == null) {
        break missingId;
      }

      id = R.id.bt_switchProMode;
      Button btSwitchProMode = ViewBindings.findChildViewById(rootView, id);
      if (btSwitchProMode == null) {
        break missingId;
      }

      id = R.id.bt_switchSoftKey;
      Button btSwitchSoftKey = ViewBindings.findChildViewById(rootView, id);
      if (btSwitchSoftKey == null) {
        break missingId;
      }

      // From here the lookups move from Button to ImageView. Id spellings mix underscores and
      // camel case (iv_bottom_key_back, iv_volDown), and each constant must match the layout id
      // exactly.
      id = R.id.iv_bottom_key_back;
      ImageView ivBottomKeyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomKeyBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom_key_home;
      ImageView ivBottomKeyHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomKeyHome == null) {
        break missingId;
      }

      id = R.id.iv_bottom_key_multi_task;
      ImageView ivBottomKeyMultiTask = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomKeyMultiTask == null) {
        break missingId;
      }

      id = R.id.iv_delay;
      ImageView ivDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.iv_key_back;
      ImageView ivKeyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyBack == null) {
        break missingId;
      }

      id = R.id.iv_key_home;
      ImageView ivKeyHome = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyHome == null) {
        break missingId;
      }

      id = R.id.iv_key_multi_task;
      ImageView ivKeyMultiTask = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyMultiTask == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_volDown;
      ImageView ivVolDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolDown == null) {
        break missingId;
      }

      id = R.id.iv_volUp;
      ImageView ivVolUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolUp == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.ll_fakeFunBar;
      LinearLayout llFakeFunBar = ViewBindings.findChildViewById(rootView, id);
      if (llFakeFunBar == null) {
        break missingId;
      }

      id = R.id.ll_functions;
      LinearLayout llFunctions = ViewBindings.findChildViewById(rootView, id);
      if (llFunctions == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_proModeTopBar;
      LinearLayout llProModeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llProModeTopBar == null) {
        break missingId;
      }

      id = R.id.ll_screenshot;
      LinearLayout llScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (llScreenshot == null) {
        break missingId;
      }

      id = R.id.rg_quality;
      RadioGroup rgQuality = ViewBindings.findChildViewById(rootView, id);
      if (rgQuality == null) {
        break missingId;
      }

      id = R.id.rl_functionWindowBackground;
      RelativeLayout rlFunctionWindowBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlFunctionWindowBackground == null) {
        break missingId;
      }

      id = R.id.rl_macroMissions;
      RelativeLayout rlMacroMissions = ViewBindings.findChildViewById(rootView, id);
      if (rlMacroMissions == null) {
        break missingId;
      }

      // This id has no type prefix, unlike most others here, so the constant is
      // R.id.rvMacroMissions and not an rv_ form.
      id = R.id.rvMacroMissions;
      RecyclerView rvMacroMissions = ViewBindings.findChildViewById(rootView, id);
      if (rvMacroMissions == null) {
        break missingId;
      }

      id = R.id.spn_netPhone;
      Spinner spnNetPhone = ViewBindings.findChildViewById(rootView, id);
      if (spnNetPhone == null) {
        break missingId;
      }

      id = R.id.spn_videoQuality;
      Spinner spnVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (spnVideoQuality == null) {
        break missingId;
      }

      id = R.id.sv_proModeRightBar;
      ScrollView svProModeRightBar = ViewBindings.findChildViewById(rootView, id);
      if (svProModeRightBar == null) {
        break missingId;
      }

      id = R.id.tv_basicMode;
      TextView tvBasicMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicMode == null) {
        break missingId;
      }

      id = R.id.tv_debugInfo;
      TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugInfo == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_rootMgr;
      TextView tvRootMgr = ViewBindings.findChildViewById(rootView, id);
      if (tvRootMgr == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_streamCounting;
      TextView tvStreamCounting = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamCounting == null) {
        break missingId;
      }

      id = R.id.tv_timeRemain;
      TextView tvTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemain == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoSurfaceView;
      SurfaceView videoSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceView == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 44 views were found.
      id = R.id.webrtcView;
      SurfaceViewRenderer webrtcView = ViewBindings.findChildViewById(rootView, id);
      if (webrtcView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many share a type, so swapping two of
      // the same type would still compile and bind the wrong view to a field.
      return new ActivityPhoneBinding((RelativeLayout) rootView, btExit, btFinishMacroRec,
          btPlayMacro, btReboot, btRecharge, btRecordMacro, btStopMacro, btSwitchH264,
          btSwitchProMode, btSwitchSoftKey, ivBottomKeyBack, ivBottomKeyHome, ivBottomKeyMultiTask,
          ivDelay, ivKeyBack, ivKeyHome, ivKeyMultiTask, ivLoading, ivVolDown, ivVolUp, llExit,
          llFakeFunBar, llFunctions, llLoading, llMore, llProModeTopBar, llScreenshot, rgQuality,
          rlFunctionWindowBackground, rlMacroMissions, rvMacroMissions, spnNetPhone, spnVideoQuality,
          svProModeRightBar, tvBasicMode, tvDebugInfo, tvDelay, tvRootMgr, tvStatus,
          tvStreamCounting, tvTimeRemain, videoLayout, videoSurfaceView, webrtcView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, for example one ending in id/bt_finishMacroRec in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type. No partial binding exists on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
