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

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityBindPhoneIdentifyingCodeBinding;
import com.brisarel.appstream.presenter.AccountPresenter;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.view.PasswordBinderView;
import com.brisarel.appstream.pojo.resp.PwdQueryResp;
import com.brisarel.appstream.pojo.resp.QueryBinderResp;

public class BindPhoneIdentifyingCodeActivity extends BaseActivity implements PasswordBinderView {
    private ActivityBindPhoneIdentifyingCodeBinding binding;
    private AccountPresenter accountPresenter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBindPhoneIdentifyingCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        accountPresenter = new AccountPresenter(this);
        TitleBarHelper.setTitleBar(this, getString(R.string.fillIDCode));
        // Requires the "phoneNum" extra; a missing one throws at length() below.
        String phoneNum = getIntent().getStringExtra("phoneNum");
        // Mask the middle digits of the phone number.
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < phoneNum.length(); i++) {
            // Indices 3 to 6 become stars, e.g. 13812345678 gives 138****5678 and 12345 gives
            // 123**.
            if (i < 3 || i > 6) {
                ret.append(phoneNum.charAt(i));
            } else {
                ret.append("*");
            }
        }
        binding.tvCodeHint.setText(getString(R.string.identifyingCodeSended) + ret.toString());

        // One field per digit: delete jumps back, typing moves forward.
        for (int i = 0; i < binding.llCode.getChildCount(); i++) {
            EditText editText = (EditText) binding.llCode.getChildAt(i);
            final int index = i;
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching a field clears it; returning false lets normal focus and cursor
                    // handling go on.
                    editText.setText("");
                    return false;
                }
            });

            // The first field has no earlier field to step back to.
            if (i > 0) {
                editText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                            // Delete steps back only from an empty field, clearing the previous
                            // digit and consuming the key; a filled field deletes normally.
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

            // The last field has no forward watcher; its own watcher submits instead.
            if (i < binding.llCode.getChildCount() - 1) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // count is the number of inserted characters, so deletions and the
                        // touch-clear setText("") never move focus.
                        if (count > 0) {
                            binding.llCode.getChildAt(index + 1).requestFocus();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }

        TextView lastEditText = (TextView) binding.llCode.getChildAt(binding.llCode.getChildCount() - 1);
        lastEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank text in the last field submits, joining whatever every field
                // currently holds.
                if (s.toString().trim().length() > 0) {
                    showLoading(null);
                    StringBuilder ret = new StringBuilder();
                    for (int i = 0; i < binding.llCode.getChildCount(); i++) {
                        ret.append(getTextFrom(binding.llCode.getChildAt(i)));
                    }
                    // The number is read again from the intent rather than the masked text.
                    accountPresenter.bindAccount(2,
                            getIntent().getStringExtra("phoneNum"), ret.toString());
                }
            }
        });

        showKeyboardDelayed((EditText) binding.llCode.getChildAt(0));
    }

    @Override
    public void clearBinder() {
        dismissLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showPwdQuery(PwdQueryResp result) {

    }

    @Override
    public void showBinderInfo(QueryBinderResp result) {
    }

    @Override
    public void showBindError(int errorCode, String errorMessage) {

    }
}
