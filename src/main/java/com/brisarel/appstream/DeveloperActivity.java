/*
 * Lets a developer view and edit the saved server ip, port, user id, token and debug mode flag in
 * shared preferences, and saves them when confirm is tapped.
 */
package com.brisarel.appstream;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityDeveloperBinding;

/**
 * Settings screen that reads through getSharedPrefs and writes through getPrefsEditor.
 */
public class DeveloperActivity extends BaseActivity {
    private ActivityDeveloperBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeveloperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fields are filled from the stored values, with empty text for a missing string and for a
        // stored uid of 0.
        binding.cbDebugMode.setChecked(getSharedPrefs().getBoolean("debugMode", false));
        SharedPreferences sharedPreferences = getSharedPrefs();
        binding.etIp.setText(sharedPreferences.getString("ip", ""));
        binding.etPort.setText(sharedPreferences.getString("port", ""));
        long uid = sharedPreferences.getLong("uid", 0);
        binding.etId.setText(uid == 0 ? "" : uid + "");
        binding.etToken.setText(sharedPreferences.getString("token", ""));
        binding.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = getTextFrom(binding.etIp);
                String port = getTextFrom(binding.etPort);
                String uid = getTextFrom(binding.etId);
                String token = getTextFrom(binding.etToken);
                // ip and port are written as typed, even when empty, and the debug flag is always
                // written.
                SharedPreferences.Editor prefs = getPrefsEditor();
                prefs.putString("ip", ip);
                prefs.putString("port", port);
                // An empty uid or token keeps the stored value. A non-numeric uid also keeps the
                // stored value.
                if (!TextUtils.isEmpty(uid)) {
                    try {
                        prefs.putLong("uid", Long.parseLong(uid));
                    } catch (NumberFormatException e) {
                        // keep the stored uid
                    }
                }
                if (!TextUtils.isEmpty(token)) {
                    prefs.putString("token", token);
                }
                prefs.putBoolean("debugMode", binding.cbDebugMode.isChecked());
                // apply saves the changes in the background without blocking the click, and the
                // screen stays open afterwards.
                prefs.apply();
            }
        });
    }
}
