package com.brisarel.appstream;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.DeveloperBinding;

/**
 * Edits the debug flag and the server and session values kept in shared preferences.
 */
public class DeveloperActivity extends BaseActivity {
    private DeveloperBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeveloperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.debugCheck.setChecked(getSharedPrefs().getBoolean("debugMode", false));
        SharedPreferences sharedPreferences = getSharedPrefs();
        binding.ipEdit.setText(sharedPreferences.getString("ip", ""));
        binding.portEdit.setText(sharedPreferences.getString("port", ""));
        // A uid of 0 means unset and is shown as an empty field.
        long uid = sharedPreferences.getLong("uid", 0);
        binding.uidEdit.setText(uid == 0 ? "" : uid + "");
        binding.tokenEdit.setText(sharedPreferences.getString("token", ""));
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = getTextFrom(binding.ipEdit);
                String port = getTextFrom(binding.portEdit);
                String uid = getTextFrom(binding.uidEdit);
                String token = getTextFrom(binding.tokenEdit);
                SharedPreferences.Editor prefs = getPrefsEditor();
                // ip and port are always overwritten, even with empty text.
                prefs.putString("ip", ip);
                prefs.putString("port", port);
                // An empty uid or token keeps the stored value. A non-numeric uid makes parseLong
                // throw.
                if (!TextUtils.isEmpty(uid)) {
                    prefs.putLong("uid", Long.parseLong(uid));
                }
                if (!TextUtils.isEmpty(token)) {
                    prefs.putString("token", token);
                }
                prefs.putBoolean("debugMode", binding.debugCheck.isChecked());
                // apply writes the values asynchronously.
                prefs.apply();
            }
        });
    }
}
