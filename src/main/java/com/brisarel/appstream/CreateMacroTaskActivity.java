/*
 * Shows the static layout for creating a macro task; no views are bound or handled in code.
 */
package com.brisarel.appstream;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 新建宏任务
 */
public class CreateMacroTaskActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_macro_task);
    }
}
