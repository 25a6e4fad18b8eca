package com.brisarel.appstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisarel.appstream.R;

/**
 * Typed holder for the views of R.layout.activity_setting: one row per setting; a switch row has
 * its Switch beside its label.
 * The layout root must be a ScrollView.
 */
public final class SettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout bugReportLayout;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final Switch calendarSwitch;

  @NonNull
  public final LinearLayout clipboardLayout;

  @NonNull
  public final Switch clipboardSwitch;

  @NonNull
  public final LinearLayout concernAppLayout;

  @NonNull
  public final LinearLayout createShortcutLayout;

  @NonNull
  public final LinearLayout hiddenFileLayout;

  @NonNull
  public final Switch hiddenFileSwitch;

  @NonNull
  public final LinearLayout highFrameLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final LinearLayout lowLatencyLayout;

  @NonNull
  public final Switch lowLatencySwitch;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final Switch messageSwitch;

  @NonNull
  public final LinearLayout myCenterLayout;

  @NonNull
  public final LinearLayout playAudioLayout;

  @NonNull
  public final Switch playAudioSwitch;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final Switch recordSwitch;

  @NonNull
  public final LinearLayout screenshotLayout;

  @NonNull
  public final Switch screenshotSwitch;

  @NonNull
  public final LinearLayout sensorLayout;

  @NonNull
  public final Switch sensorSwitch;

  @NonNull
  public final LinearLayout trialShortcutLayout;

  @NonNull
  public final Switch trialShortcutSwitch;

  @NonNull
  public final LinearLayout unregisterLayout;

  @NonNull
  public final LinearLayout webPageLayout;

  @NonNull
  public final LinearLayout webRtcLayout;

  @NonNull
  public final Switch webRtcSwitch;

  private SettingBinding(@NonNull ScrollView rootView, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout bugReportLayout, @NonNull LinearLayout calendarLayout,
      @NonNull Switch calendarSwitch, @NonNull LinearLayout clipboardLayout,
      @NonNull Switch clipboardSwitch, @NonNull LinearLayout concernAppLayout,
      @NonNull LinearLayout createShortcutLayout, @NonNull LinearLayout hiddenFileLayout,
      @NonNull Switch hiddenFileSwitch, @NonNull LinearLayout highFrameLayout,
      @NonNull LinearLayout logoutLayout, @NonNull LinearLayout lowLatencyLayout,
      @NonNull Switch lowLatencySwitch, @NonNull LinearLayout messageLayout,
      @NonNull Switch messageSwitch, @NonNull LinearLayout myCenterLayout,
      @NonNull LinearLayout playAudioLayout, @NonNull Switch playAudioSwitch,
      @NonNull LinearLayout recordLayout, @NonNull Switch recordSwitch,
      @NonNull LinearLayout screenshotLayout, @NonNull Switch screenshotSwitch,
      @NonNull LinearLayout sensorLayout, @NonNull Switch sensorSwitch,
      @NonNull LinearLayout trialShortcutLayout, @NonNull Switch trialShortcutSwitch,
      @NonNull LinearLayout unregisterLayout, @NonNull LinearLayout webPageLayout,
      @NonNull LinearLayout webRtcLayout, @NonNull Switch webRtcSwitch) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.bugReportLayout = bugReportLayout;
    this.calendarLayout = calendarLayout;
    this.calendarSwitch = calendarSwitch;
    this.clipboardLayout = clipboardLayout;
    this.clipboardSwitch = clipboardSwitch;
    this.concernAppLayout = concernAppLayout;
    this.createShortcutLayout = createShortcutLayout;
    this.hiddenFileLayout = hiddenFileLayout;
    this.hiddenFileSwitch = hiddenFileSwitch;
    this.highFrameLayout = highFrameLayout;
    this.logoutLayout = logoutLayout;
    this.lowLatencyLayout = lowLatencyLayout;
    this.lowLatencySwitch = lowLatencySwitch;
    this.messageLayout = messageLayout;
    this.messageSwitch = messageSwitch;
    this.myCenterLayout = myCenterLayout;
    this.playAudioLayout = playAudioLayout;
    this.playAudioSwitch = playAudioSwitch;
    this.recordLayout = recordLayout;
    this.recordSwitch = recordSwitch;
    this.screenshotLayout = screenshotLayout;
    this.screenshotSwitch = screenshotSwitch;
    this.sensorLayout = sensorLayout;
    this.sensorSwitch = sensorSwitch;
    this.trialShortcutLayout = trialShortcutLayout;
    this.trialShortcutSwitch = trialShortcutSwitch;
    this.unregisterLayout = unregisterLayout;
    this.webPageLayout = webPageLayout;
    this.webRtcLayout = webRtcLayout;
    this.webRtcSwitch = webRtcSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root, not the parent, so bind
    // always gets the right view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.ll_about;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.ll_bugReport;
      LinearLayout bugReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (bugReportLayout == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.sw_calendar;
      Switch calendarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (calendarSwitch == null) {
        break missingId;
      }

      id = R.id.ll_clipboard;
      LinearLayout clipboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipboardLayout == null) {
        break missingId;
      }

      id = R.id.sw_clipboard;
      Switch clipboardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clipboardSwitch == null) {
        break missingId;
      }

      id = R.id.ll_concernApp;
      LinearLayout concernAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (concernAppLayout == null) {
        break missingId;
      }

      id = R.id.ll_createShortcut;
      LinearLayout createShortcutLayout = ViewBindings.findChildViewById(rootView, id);
      if (createShortcutLayout == null) {
        break missingId;
      }

      id = R.id.ll_hiddenFile;
      LinearLayout hiddenFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFileLayout == null) {
        break missingId;
      }

      id = R.id.sw_hiddenFile;
      Switch hiddenFileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFileSwitch == null) {
        break missingId;
      }

      id = R.id.ll_highFrame;
      LinearLayout highFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (highFrameLayout == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.ll_lowLatency;
      LinearLayout lowLatencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowLatencyLayout == null) {
        break missingId;
      }

      id = R.id.sw_lowLatency;
      Switch lowLatencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (lowLatencySwitch == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.sw_message;
      Switch messageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messageSwitch == null) {
        break missingId;
      }

      id = R.id.ll_myCenter;
      LinearLayout myCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_playAudio;
      LinearLayout playAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (playAudioLayout == null) {
        break missingId;
      }

      id = R.id.sw_playAudio;
      Switch playAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playAudioSwitch == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.sw_record;
      Switch recordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recordSwitch == null) {
        break missingId;
      }

      id = R.id.ll_screenshot;
      LinearLayout screenshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotLayout == null) {
        break missingId;
      }

      id = R.id.sw_screenshot;
      Switch screenshotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenshotSwitch == null) {
        break missingId;
      }

      id = R.id.ll_sensor;
      LinearLayout sensorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorLayout == null) {
        break missingId;
      }

      id = R.id.sw_sensor;
      Switch sensorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sensorSwitch == null) {
        break missingId;
      }

      id = R.id.ll_trialShortcut;
      LinearLayout trialShortcutLayout = ViewBindings.findChildViewById(rootView, id);
      if (trialShortcutLayout == null) {
        break missingId;
      }

      id = R.id.sw_trialShortcut;
      Switch trialShortcutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trialShortcutSwitch == null) {
        break missingId;
      }

      id = R.id.ll_unregister;
      LinearLayout unregisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (unregisterLayout == null) {
        break missingId;
      }

      id = R.id.ll_webPage;
      LinearLayout webPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (webPageLayout == null) {
        break missingId;
      }

      id = R.id.ll_webRtc;
      LinearLayout webRtcLayout = ViewBindings.findChildViewById(rootView, id);
      if (webRtcLayout == null) {
        break missingId;
      }

      id = R.id.sw_webRtc;
      Switch webRtcSwitch = ViewBindings.findChildViewById(rootView, id);
      if (webRtcSwitch == null) {
        break missingId;
      }

      return new SettingBinding((ScrollView) rootView, aboutLayout, bugReportLayout, calendarLayout,
          calendarSwitch, clipboardLayout, clipboardSwitch, concernAppLayout, createShortcutLayout,
          hiddenFileLayout, hiddenFileSwitch, highFrameLayout, logoutLayout, lowLatencyLayout,
          lowLatencySwitch, messageLayout, messageSwitch, myCenterLayout, playAudioLayout,
          playAudioSwitch, recordLayout, recordSwitch, screenshotLayout, screenshotSwitch,
          sensorLayout, sensorSwitch, trialShortcutLayout, trialShortcutSwitch, unregisterLayout,
          webPageLayout, webRtcLayout, webRtcSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
