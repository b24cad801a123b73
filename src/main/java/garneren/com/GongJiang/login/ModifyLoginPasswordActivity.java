/*
 * Lets the user change the login password with three password fields, each with a clear bar, and a
 * save button. On save, the fields are checked in a fixed order before the old and new passwords
 * are posted to the server. Each check stops at its first failure with a single toast, so one tap
 * shows at most one message. Any focus change hides all three clear bars and attaches a text
 * watcher to that field; the watcher shows the field's own bar while it has text and hides the
 * other two. A successful response shows the server's message and closes the screen.
 */
package garneren.com.GongJiang.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;

public class ModifyLoginPasswordActivity extends BaseUtilsActivity implements View.OnClickListener {
    TextView tv_button_save;
    EditText et_old_password, et_new_password1, et_new_password2;
    /**
     * The bars pair with the fields by number: bar 1 clears the old password, bar 2 the first new
     * password, bar 3 the confirmation.
     */
    LinearLayout ll_clear_content1, ll_clear_content2, ll_clear_content3;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("修改登录密码");
        et_old_password = findViewById(R.id.et_old_password);
        et_new_password1 = findViewById(R.id.et_new_password1);
        et_new_password2 = findViewById(R.id.et_new_password2);
        // The fields are also given the click listener, but onClick has no case for their ids, so
        // tapping a field falls through the switch.
        et_old_password.setOnClickListener(this);
        et_new_password1.setOnClickListener(this);
        et_new_password2.setOnClickListener(this);
        ll_clear_content1 = findViewById(R.id.ll_clear_content1);
        ll_clear_content2 = findViewById(R.id.ll_clear_content2);
        ll_clear_content3 = findViewById(R.id.ll_clear_content3);
        ll_clear_content1.setOnClickListener(this);
        ll_clear_content2.setOnClickListener(this);
        ll_clear_content3.setOnClickListener(this);
//一键清除内容条
        et_old_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ll_clear_content1.setVisibility(View.GONE);
                ll_clear_content2.setVisibility(View.GONE);
                ll_clear_content3.setVisibility(View.GONE);
                // Watchers added on earlier focus changes stay attached and run on every edit, but
                // they all set the same visibilities, so the result matches a single watcher.
                et_old_password.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Typing "a" shows bar 1 and hides bars 2 and 3; emptying the field hides
                        // only bar 1 and leaves the other two as they were.
                        if (s.length() > 0) {
                            ll_clear_content1.setVisibility(View.VISIBLE);
                            ll_clear_content2.setVisibility(View.GONE);
                            ll_clear_content3.setVisibility(View.GONE);
                        } else {
                            ll_clear_content1.setVisibility(View.GONE);

                        }
                    }
                });

            }
        });

        et_new_password1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ll_clear_content1.setVisibility(View.GONE);
                ll_clear_content2.setVisibility(View.GONE);
                ll_clear_content3.setVisibility(View.GONE);
                et_new_password1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same rule for the first new password: text shows bar 2 alone, and an
                        // empty field hides bar 2.
                        if (s.length() > 0) {
                            ll_clear_content1.setVisibility(View.GONE);
                            ll_clear_content2.setVisibility(View.VISIBLE);
                            ll_clear_content3.setVisibility(View.GONE);
                        } else {
                            ll_clear_content2.setVisibility(View.GONE);

                        }
                    }
                });

            }
        });

        et_new_password2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ll_clear_content1.setVisibility(View.GONE);
                ll_clear_content2.setVisibility(View.GONE);
                ll_clear_content3.setVisibility(View.GONE);
                et_new_password2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same rule for the confirmation field, driving bar 3.
                        if (s.length() > 0) {
                            ll_clear_content1.setVisibility(View.GONE);
                            ll_clear_content2.setVisibility(View.GONE);
                            ll_clear_content3.setVisibility(View.VISIBLE);
                        } else {
                            ll_clear_content3.setVisibility(View.GONE);

                        }
                    }
                });

            }
        });

        tv_button_save = findViewById(R.id.tv_button_save);
        tv_button_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // One listener serves the save button and the three clear bars, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_button_save:
                // Checks run as: old empty, old shorter than 6, first new empty, first new shorter
                // than 6, confirmation empty, confirmation shorter than 6, then mismatch. Only the
                // 6-character minimum is tested, so "abc12" stops at the length toast and "abc123"
                // passes.
                if (TextUtils.isEmpty(et_old_password.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入登录密码");
                } else if (et_old_password.getText().toString().length() < 6) {
                    ToastUtils.showShortToast(this, "登录密码必须是6-18数字字母组合");
                } else if (TextUtils.isEmpty(et_new_password1.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入新的登录密码");
                } else if (et_new_password1.getText().toString().length() < 6) {
                    ToastUtils.showShortToast(this, "新的登录密码必须是6-18数字字母组合");
                } else if (TextUtils.isEmpty(et_new_password2.getText().toString())) {
                    ToastUtils.showShortToast(this, "请再次输入新的登录密码");
                } else if (et_new_password2.getText().toString().length() < 6) {
                    ToastUtils.showShortToast(this, "再次输入新的登录密码必须是6-18数字字母组合");
                } else if (!et_new_password2.getText().toString().equals(et_new_password1.getText().toString())) {
                    ToastUtils.showShortToast(this, "两次新密码输入不一致，请重新输入");
                } else {
                    // The confirmation text is sent as "password"; at this point it has just been
                    // found equal to the first new password, so either field would give the same
                    // value.
                    Map<String, String> map = new HashMap<>();
                    map.put("old_password", et_old_password.getText().toString());
                    map.put("password", et_new_password2.getText().toString());
                    OkgoRequest.OkgoPostWay(this, Contacts.modify_loginpassword, map, new OkgoCallback() {
                        @Override
                        public void onSuccess(String bean, String msg) {
                            ToastUtils.showShortToast(ModifyLoginPasswordActivity.this, msg);
                            finish();

                        }
                    }, 2);
                }
                break;
            // setText("") fires any watcher attached to the field, which then sees an empty field
            // and hides the bar that was tapped.
            case R.id.ll_clear_content1:
                et_old_password.setText("");
                break;
            case R.id.ll_clear_content2:
                et_new_password1.setText("");
                break;
            case R.id.ll_clear_content3:
                et_new_password2.setText("");
                break;
        }
    }
}
