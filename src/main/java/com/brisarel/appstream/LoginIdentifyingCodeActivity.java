/*
 * Screen where the user types the SMS code for the phone number passed in the "phoneNum" extra.
 * The code is entered across the child EditText boxes of llCode: listeners move focus forward on
 * typing and back on delete. Text in the last box triggers LoginPresenter.login with all the boxes
 * joined. Success arrives in onActionDone, which returns to home and posts a refresh event.
 */
package com.brisarel.appstream;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.view.ActionView;
import com.brisarel.appstream.databinding.ActivityBindPhoneIdentifyingCodeBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.presenter.LoginPresenter;
import com.brisarel.appstream.utils.TitleBarHelper;

import org.greenrobot.eventbus.EventBus;

public class LoginIdentifyingCodeActivity extends BaseActivity implements ActionView {

    private ActivityBindPhoneIdentifyingCodeBinding binding;
    private LoginPresenter loginPresenter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindPhoneIdentifyingCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loginPresenter = new LoginPresenter(this);

        TitleBarHelper.setTitleBar(this, getString(R.string.fillIDCode));

        String phoneString = getIntent().getStringExtra("phoneNum");
        // mask the middle digits of the phone number
        StringBuilder builder = new StringBuilder();
        // Indices 3 through 6 are replaced, so "13812345678" shows as "138****5678", while a
        // number of three characters or fewer stays unmasked. The extra must be present, since its
        // length is read directly.
        for (int i = 0; i < phoneString.length(); i++) {
            if (i >= 3 && i <= 6) {
                builder.append("*");
            } else {
                builder.append(phoneString.charAt(i));
            }
        }
        binding.tvCodeHint.setText(getString(R.string.identifyingCodeSended) + builder.toString());

        // Every child of llCode is cast to EditText, so the layout must hold only EditText
        // children.
        for (int i = 0; i < binding.llCode.getChildCount(); i++) {
            final EditText editText = (EditText) binding.llCode.getChildAt(i);
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching a box empties it so a new digit replaces the old one; returning
                    // false lets the touch still place focus and the cursor.
                    editText.setText("");
                    return false;
                }
            });

            if (i > 0) {
                final int index = i;
                editText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Delete in an empty box moves focus to the previous box, clears it and
                        // consumes the key; delete in a non-empty box falls through to normal
                        // editing.
                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                            if (getTextFrom(editText).length() == 0) {
                                binding.llCode.getChildAt(index - 1).requestFocus();
                                ((EditText) binding.llCode.getChildAt(index - 1)).setText("");
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }

            if (i < binding.llCode.getChildCount() - 1) {
                final int position = i;
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Only inserted text (count above zero) advances focus, so deleting a
                        // character stays in the current box.
                        if (count > 0) {
                            binding.llCode.getChildAt(position + 1).requestFocus();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }

        // the last box being filled submits the whole code
        ((TextView) binding.llCode.getChildAt(binding.llCode.getChildCount() - 1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank text in the last box submits, even if earlier boxes are empty;
                // with boxes holding 1, 2, 3 and 4 the code sent is "1234".
                if (s.toString().trim().length() > 0) {
                    showLoading(null);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < binding.llCode.getChildCount(); i++) {
                        builder.append(getTextFrom(binding.llCode.getChildAt(i)));
                    }
                    // The phone number is read again from the intent, not from the masked text
                    // shown on screen.
                    loginPresenter.login(HttpArgs.AUTH_TYPE_ID_CODE, getIntent().getStringExtra("phoneNum"), builder.toString());
                }
            }
        });

        // Opens the keyboard on the first box so typing can start right away.
        showKeyboardDelayed((EditText) binding.llCode.getChildAt(0));
    }

    @Override
    public void onActionDone() {
        dismissLoading();
        // Closing every screen but home also removes the phone login screen that opened this one.
        getBaseApplication().finishActivitiesExceptHome();
        EventBus.getDefault().post(new RefreshHomeData());
    }
}
