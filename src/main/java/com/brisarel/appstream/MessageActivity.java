/*
 * Message center with two tabs backed by a view pager: the user message list comes first and the
 * system message list second, in the same order as the tab titles. The "msgType" extra picks the
 * starting page; it defaults to 0, which opens the user messages.
 */
package com.brisarel.appstream;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityMessageBinding;
import com.brisarel.appstream.fragment.SystemMessageFragment;
import com.brisarel.appstream.fragment.UserMessageFragment;
import com.brisarel.appstream.utils.TitleBarHelper;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMessageBinding binding = ActivityMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.messageCenter));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new UserMessageFragment());
        fragments.add(new SystemMessageFragment());

        binding.tabLayout.setViewPager(binding.viewPager, new String[]{getString(R.string.messages), getString(R.string.notifications)}, this, fragments);
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("msgType", 0));
    }
}
