/*
 * Binds the phone screen layout: a RelativeLayout root and 44 required child views. These include
 * buttons, key and status images, panels, a quality RadioGroup, spinners, a RecyclerView, text
 * views and two video surfaces. Either inflate overload ends in bind, which looks up each child by
 * ID and stops at the first null, throwing with that view's resource name. On success, the private
 * constructor stores every reference once in public final fields, so a holder never wraps a partly
 * bound tree.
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

import com.brisarel.appstream.R;

import org.webrtc.SurfaceViewRenderer;

public final class PhoneBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which is typed as RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ten Button fields that follow come from bt_ IDs. The layout must declare each of them as a
   * Button or a subclass of it.
   */
  @NonNull
  public final Button exitButton;

  @NonNull
  public final Button finishMacroRecButton;

  @NonNull
  public final Button playMacroButton;

  @NonNull
  public final Button rebootButton;

  @NonNull
  public final Button rechargeButton;

  @NonNull
  public final Button recordMacroButton;

  @NonNull
  public final Button stopMacroButton;

  @NonNull
  public final Button switchH264Button;

  @NonNull
  public final Button switchProModeButton;

  @NonNull
  public final Button switchSoftKeyButton;

  @NonNull
  public final ImageView bottomKeyBackImage;

  @NonNull
  public final ImageView bottomKeyHomeImage;

  @NonNull
  public final ImageView bottomKeyMultiTaskImage;

  @NonNull
  public final ImageView delayImage;

  @NonNull
  public final ImageView keyBackImage;

  @NonNull
  public final ImageView keyHomeImage;

  @NonNull
  public final ImageView keyMultiTaskImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView volDownImage;

  @NonNull
  public final ImageView volUpImage;

  @NonNull
  public final LinearLayout exitLayout;

  @NonNull
  public final LinearLayout fakeFunBarLayout;

  @NonNull
  public final LinearLayout functionsLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout proModeTopBarLayout;

  @NonNull
  public final LinearLayout screenshotLayout;

  @NonNull
  public final RadioGroup qualityGroup;

  @NonNull
  public final RelativeLayout functionWindowLayout;

  @NonNull
  public final RelativeLayout macroMissionsLayout;

  /**
   * This is the androidx RecyclerView, so the layout element under rvMacroMissions must be of that
   * class or a subclass.
   */
  @NonNull
  public final RecyclerView macroMissionsList;

  @NonNull
  public final Spinner netPhoneSpinner;

  @NonNull
  public final Spinner videoQualitySpinner;

  @NonNull
  public final ScrollView proModeRightBar;

  @NonNull
  public final TextView basicModeText;

  @NonNull
  public final TextView debugInfoText;

  @NonNull
  public final TextView delayText;

  @NonNull
  public final TextView rootMgrText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView streamCountingText;

  @NonNull
  public final TextView timeRemainText;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final SurfaceView videoSurfaceView;

  /**
   * SurfaceViewRenderer comes from the WebRTC library and extends SurfaceView, so this screen
   * holds two surface views, and bind requires both of them.
   */
  @NonNull
  public final SurfaceViewRenderer webrtcView;

  /**
   * The 44 parameters are positional and follow the field order. Many share a type, so a swap
   * between two Buttons or two TextViews compiles but binds the wrong widget. Only bind calls this
   * constructor.
   */
  private PhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button exitButton,
      @NonNull Button finishMacroRecButton, @NonNull Button playMacroButton,
      @NonNull Button rebootButton, @NonNull Button rechargeButton, @NonNull Button recordMacroButton,
      @NonNull Button stopMacroButton, @NonNull Button switchH264Button,
      @NonNull Button switchProModeButton, @NonNull Button switchSoftKeyButton,
      @NonNull ImageView bottomKeyBackImage, @NonNull ImageView bottomKeyHomeImage,
      @NonNull ImageView bottomKeyMultiTaskImage, @NonNull ImageView delayImage,
      @NonNull ImageView keyBackImage, @NonNull ImageView keyHomeImage,
      @NonNull ImageView keyMultiTaskImage, @NonNull ImageView loadingImage,
      @NonNull ImageView volDownImage, @NonNull ImageView volUpImage,
      @NonNull LinearLayout exitLayout, @NonNull LinearLayout fakeFunBarLayout,
      @NonNull LinearLayout functionsLayout, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout moreLayout, @NonNull LinearLayout proModeTopBarLayout,
      @NonNull LinearLayout screenshotLayout, @NonNull RadioGroup qualityGroup,
      @NonNull RelativeLayout functionWindowLayout, @NonNull RelativeLayout macroMissionsLayout,
      @NonNull RecyclerView macroMissionsList, @NonNull Spinner netPhoneSpinner,
      @NonNull Spinner videoQualitySpinner, @NonNull ScrollView proModeRightBar,
      @NonNull TextView basicModeText, @NonNull TextView debugInfoText, @NonNull TextView delayText,
      @NonNull TextView rootMgrText, @NonNull TextView statusText,
      @NonNull TextView streamCountingText, @NonNull TextView timeRemainText,
      @NonNull RelativeLayout videoLayout, @NonNull SurfaceView videoSurfaceView,
      @NonNull SurfaceViewRenderer webrtcView) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.finishMacroRecButton = finishMacroRecButton;
    this.playMacroButton = playMacroButton;
    this.rebootButton = rebootButton;
    this.rechargeButton = rechargeButton;
    this.recordMacroButton = recordMacroButton;
    this.stopMacroButton = stopMacroButton;
    this.switchH264Button = switchH264Button;
    this.switchProModeButton = switchProModeButton;
    this.switchSoftKeyButton = switchSoftKeyButton;
    this.bottomKeyBackImage = bottomKeyBackImage;
    this.bottomKeyHomeImage = bottomKeyHomeImage;
    this.bottomKeyMultiTaskImage = bottomKeyMultiTaskImage;
    this.delayImage = delayImage;
    this.keyBackImage = keyBackImage;
    this.keyHomeImage = keyHomeImage;
    this.keyMultiTaskImage = keyMultiTaskImage;
    this.loadingImage = loadingImage;
    this.volDownImage = volDownImage;
    this.volUpImage = volUpImage;
    this.exitLayout = exitLayout;
    this.fakeFunBarLayout = fakeFunBarLayout;
    this.functionsLayout = functionsLayout;
    this.loadingLayout = loadingLayout;
    this.moreLayout = moreLayout;
    this.proModeTopBarLayout = proModeTopBarLayout;
    this.screenshotLayout = screenshotLayout;
    this.qualityGroup = qualityGroup;
    this.functionWindowLayout = functionWindowLayout;
    this.macroMissionsLayout = macroMissionsLayout;
    this.macroMissionsList = macroMissionsList;
    this.netPhoneSpinner = netPhoneSpinner;
    this.videoQualitySpinner = videoQualitySpinner;
    this.proModeRightBar = proModeRightBar;
    this.basicModeText = basicModeText;
    this.debugInfoText = debugInfoText;
    this.delayText = delayText;
    this.rootMgrText = rootMgrText;
    this.statusText = statusText;
    this.streamCountingText = streamCountingText;
    this.timeRemainText = timeRemainText;
    this.videoLayout = videoLayout;
    this.videoSurfaceView = videoSurfaceView;
    this.webrtcView = webrtcView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root from the layout's
    // own width and height attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and adding manually lets the method return a binding rooted at the layout
    // itself. A true attachToParent with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, never the parent, so its root cast checks the layout's own
    // root element.
    return bind(root);
  }

  @NonNull
  public static PhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed check jump straight to the error path with a single break,
    // so the 44 checks need no nesting.
    missingId: {
      // Buttons are checked first. If a button and a later view are both missing, only the
      // button's ID is reported.
      id = R.id.bt_exit;
      Button exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.bt_finishMacroRec;
      Button finishMacroRecButton = rootView.findViewById(id);
      if (finishMacroRecButton == null) {
        break missingId;
      }

      id = R.id.bt_playMacro;
      Button playMacroButton = rootView.findViewById(id);
      if (playMacroButton == null) {
        break missingId;
      }

      id = R.id.bt_reboot;
      Button rebootButton = rootView.findViewById(id);
      if (rebootButton == null) {
        break missingId;
      }

      id = R.id.bt_recharge;
      Button rechargeButton = rootView.findViewById(id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.bt_recordMacro;
      Button recordMacroButton = rootView.findViewById(id);
      if (recordMacroButton == null) {
        break missingId;
      }

      id = R.id.bt_stopMacro;
      Button stopMacroButton = rootView.findViewById(id);
      if (stopMacroButton == null) {
        break missingId;
      }

      // R.id constants are app-wide. An ID renamed in this layout but still defined in another
      // layout keeps compiling here, and then fails at this lookup at runtime.
      id = R.id.bt_switch_h264;
      Button switchH264Button = rootView.findViewById(id);
      if (switchH264Button == null) {
        break missingId;
      }

      id = R.id.bt_switchProMode;
      Button switchProModeButton = rootView.findViewById(id);
      if (switchProModeButton == null) {
        break missingId;
      }

      id = R.id.bt_switchSoftKey;
      Button switchSoftKeyButton = rootView.findViewById(id);
      if (switchSoftKeyButton == null) {
        break missingId;
      }

      // From here the lookups expect ImageViews. A view with the ID that has another class throws
      // ClassCastException on assignment instead of the missing-view message.
      id = R.id.iv_bottom_key_back;
      ImageView bottomKeyBackImage = rootView.findViewById(id);
      if (bottomKeyBackImage == null) {
        break missingId;
      }

      id = R.id.iv_bottom_key_home;
      ImageView bottomKeyHomeImage = rootView.findViewById(id);
      if (bottomKeyHomeImage == null) {
        break missingId;
      }

      id = R.id.iv_bottom_key_multi_task;
      ImageView bottomKeyMultiTaskImage = rootView.findViewById(id);
      if (bottomKeyMultiTaskImage == null) {
        break missingId;
      }

      id = R.id.iv_delay;
      ImageView delayImage = rootView.findViewById(id);
      if (delayImage == null) {
        break missingId;
      }

      // The plain back, home and multi-task key images are a second required set, separate from
      // the bottom key images above. A layout that drops either set fails in bind.
      id = R.id.iv_key_back;
      ImageView keyBackImage = rootView.findViewById(id);
      if (keyBackImage == null) {
        break missingId;
      }

      id = R.id.iv_key_home;
      ImageView keyHomeImage = rootView.findViewById(id);
      if (keyHomeImage == null) {
        break missingId;
      }

      id = R.id.iv_key_multi_task;
      ImageView keyMultiTaskImage = rootView.findViewById(id);
      if (keyMultiTaskImage == null) {
        break missingId;
      }

      // loadingImage and loadingLayout are distinct required views. bind only locates them and
      // starts nothing on either.
      id = R.id.iv_loading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.iv_volDown;
      ImageView volDownImage = rootView.findViewById(id);
      if (volDownImage == null) {
        break missingId;
      }

      id = R.id.iv_volUp;
      ImageView volUpImage = rootView.findViewById(id);
      if (volUpImage == null) {
        break missingId;
      }

      // The panels below are only located here. bind changes no visibility, listener or other view
      // state, so a panel looks as the layout declares it until other code changes it.
      id = R.id.ll_exit;
      LinearLayout exitLayout = rootView.findViewById(id);
      if (exitLayout == null) {
        break missingId;
      }

      id = R.id.ll_fakeFunBar;
      LinearLayout fakeFunBarLayout = rootView.findViewById(id);
      if (fakeFunBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_functions;
      LinearLayout functionsLayout = rootView.findViewById(id);
      if (functionsLayout == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.ll_proModeTopBar;
      LinearLayout proModeTopBarLayout = rootView.findViewById(id);
      if (proModeTopBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_screenshot;
      LinearLayout screenshotLayout = rootView.findViewById(id);
      if (screenshotLayout == null) {
        break missingId;
      }

      // This RadioGroup and the video-quality Spinner further down are separate required views.
      id = R.id.rg_quality;
      RadioGroup qualityGroup = rootView.findViewById(id);
      if (qualityGroup == null) {
        break missingId;
      }

      // The field name functionWindowLayout differs from the ID rl_functionWindowBackground, so a
      // search by ID name does not find this field.
      id = R.id.rl_functionWindowBackground;
      RelativeLayout functionWindowLayout = rootView.findViewById(id);
      if (functionWindowLayout == null) {
        break missingId;
      }

      id = R.id.rl_macroMissions;
      RelativeLayout macroMissionsLayout = rootView.findViewById(id);
      if (macroMissionsLayout == null) {
        break missingId;
      }

      id = R.id.rvMacroMissions;
      RecyclerView macroMissionsList = rootView.findViewById(id);
      if (macroMissionsList == null) {
        break missingId;
      }

      // bind sets no adapter or listener on either Spinner.
      id = R.id.spn_netPhone;
      Spinner netPhoneSpinner = rootView.findViewById(id);
      if (netPhoneSpinner == null) {
        break missingId;
      }

      id = R.id.spn_videoQuality;
      Spinner videoQualitySpinner = rootView.findViewById(id);
      if (videoQualitySpinner == null) {
        break missingId;
      }

      id = R.id.sv_proModeRightBar;
      ScrollView proModeRightBar = rootView.findViewById(id);
      if (proModeRightBar == null) {
        break missingId;
      }

      // Button extends TextView, so a button placed under one of these TextView IDs would pass the
      // lookup. A mix-up between text and button IDs is not caught here.
      id = R.id.tv_basicMode;
      TextView basicModeText = rootView.findViewById(id);
      if (basicModeText == null) {
        break missingId;
      }

      id = R.id.tv_debugInfo;
      TextView debugInfoText = rootView.findViewById(id);
      if (debugInfoText == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView delayText = rootView.findViewById(id);
      if (delayText == null) {
        break missingId;
      }

      id = R.id.tv_rootMgr;
      TextView rootMgrText = rootView.findViewById(id);
      if (rootMgrText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_streamCounting;
      TextView streamCountingText = rootView.findViewById(id);
      if (streamCountingText == null) {
        break missingId;
      }

      id = R.id.tv_timeRemain;
      TextView timeRemainText = rootView.findViewById(id);
      if (timeRemainText == null) {
        break missingId;
      }

      // The last three IDs have no type prefix and match their field names.
      id = R.id.videoLayout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoSurfaceView;
      SurfaceView videoSurfaceView = rootView.findViewById(id);
      if (videoSurfaceView == null) {
        break missingId;
      }

      // Only when this last lookup returns non-null is the holder built.
      id = R.id.webrtcView;
      SurfaceViewRenderer webrtcView = rootView.findViewById(id);
      if (webrtcView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all 44 lookups succeed. A wrong root class
      // is therefore reported after any missing child, not before.
      return new PhoneBinding((RelativeLayout) rootView, exitButton, finishMacroRecButton,
          playMacroButton, rebootButton, rechargeButton, recordMacroButton, stopMacroButton,
          switchH264Button, switchProModeButton, switchSoftKeyButton, bottomKeyBackImage,
          bottomKeyHomeImage, bottomKeyMultiTaskImage, delayImage, keyBackImage, keyHomeImage,
          keyMultiTaskImage, loadingImage, volDownImage, volUpImage, exitLayout, fakeFunBarLayout,
          functionsLayout, loadingLayout, moreLayout, proModeTopBarLayout, screenshotLayout,
          qualityGroup, functionWindowLayout, macroMissionsLayout, macroMissionsList,
          netPhoneSpinner, videoQualitySpinner, proModeRightBar, basicModeText, debugInfoText,
          delayText, rootMgrText, statusText, streamCountingText, timeRemainText, videoLayout,
          videoSurfaceView, webrtcView);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing status text
    // gives a message ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
