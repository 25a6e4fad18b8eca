/*
 * Displays the static layout for choosing phones for a new macro task; onCreate only inflates it
 * and wires no logic.
 */
package com.brisarel.appstream;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 新建宏任务时, 选择手机的Activity
 */
public class ChooseMobilesForMacroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_mobiles_for_macro);
    }
}
