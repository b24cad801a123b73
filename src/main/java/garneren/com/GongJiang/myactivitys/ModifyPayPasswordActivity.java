/*
 * Lets the user change a six-character payment password using three fields: the old password, the
 * new one, and the new one again. Each field has its own clear button, which is shown only while
 * that field holds text. Focus listeners hide all the clear buttons and attach a text watcher to
 * the focused field. That watcher shows the field's own button and hides the other two. Tapping
 * save runs the checks in field order and toasts the first failure; only when every check passes
 * are the old and new passwords posted to the server, where success closes the screen and failure
 * toasts the server message.
 */
package garneren.com.GongJiang.myactivitys;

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

/*
* 修改支付密码页面
* */
public class ModifyPayPasswordActivity extends BaseUtilsActivity implements View.OnClickListener {

    /**
     * Old payment password; sent as old_pay_password once every check on save passes.
     */
    EditText et_old_password;
    EditText et_new_password1;
    /**
     * Repeat of the new password; its text, not et_new_password1's, is what gets sent, which is
     * the same value because the two must match before sending.
     */
    EditText et_new_password2;
    /**
     * ll_clear_content1 to 3 pair with the old, first new and repeated new fields in that order;
     * each field's watcher shows its own button and hides the other two.
     */
    LinearLayout ll_clear_content1;//清空当前输入框显示输入的文本
    LinearLayout ll_clear_content2;//清空当前输入框显示输入的文本
    LinearLayout ll_clear_content3;//清空当前输入框显示输入的文本
    TextView tv_button_save;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pay_password;
    }

    @Override
    protected void initView() {
        setHeaderTitle("修改支付密码");
        et_old_password = (EditText) findViewById(R.id.et_old_password);
        et_new_password1 = (EditText) findViewById(R.id.et_new_password1);
        et_new_password2 = (EditText) findViewById(R.id.et_new_password2);
        // These three click registrations reach onClick, but its switch has no case for the edit
        // text ids, so such clicks fall through without effect.
        et_old_password.setOnClickListener(this);
        et_new_password1.setOnClickListener(this);
        et_new_password2.setOnClickListener(this);

        ll_clear_content1 = (LinearLayout) findViewById(R.id.ll_clear_content1);
        ll_clear_content2 = (LinearLayout) findViewById(R.id.ll_clear_content2);
        ll_clear_content3 = (LinearLayout) findViewById(R.id.ll_clear_content3);
        ll_clear_content1.setOnClickListener(this);
        ll_clear_content2.setOnClickListener(this);
        ll_clear_content3.setOnClickListener(this);
        tv_button_save = (TextView) findViewById(R.id.tv_button_save);
        tv_button_save.setOnClickListener(this);
        // Runs both when the field gains focus and when it loses it: every clear button is hidden
        // first, so leaving a field that holds text hides its button, and then a watcher is
        // attached to this field.
        et_old_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ll_clear_content1.setVisibility(View.GONE);
                ll_clear_content2.setVisibility(View.GONE);
                ll_clear_content3.setVisibility(View.GONE);
                et_old_password.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Non-empty text shows this field's clear button and hides the other two;
                        // emptying the field, for example through its clear button, hides only its
                        // own button.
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
                        // Same rule as the old-password watcher, applied to ll_clear_content2 for
                        // the first new-password field.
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
                        // Same rule again, here driving ll_clear_content3 for the repeated
                        // new-password field.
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
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // On save the checks run in this order and stop at the first failure: old empty, old not
        // six long, first new empty or not six long, repeat empty or not six long, then repeat
        // differing from the first entry. Example: old '123456', new '654321' and repeat '65432'
        // fail at the repeat-length check, so nothing is sent.
        switch (v.getId()) {
            case R.id.tv_button_save://保存
                if (TextUtils.isEmpty(et_old_password.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入支付密码");
                } else {
                    // Only the text length is compared with 6 here; an entry such as '12345' stops
                    // at this check and shows its toast.
                    if (et_old_password.getText().toString().length() != 6) {
                        ToastUtils.showShortToast(this, "输入的支付密码必须是6位数字");
                    } else {
                        if (TextUtils.isEmpty(et_new_password1.getText().toString())) {
                            ToastUtils.showShortToast(this, "请输入新的支付密码");
                        } else {
                            if (et_new_password1.getText().toString().length() != 6) {
                                ToastUtils.showShortToast(this, "输入新的支付密码必须是6位数字");
                            } else {
                                if (TextUtils.isEmpty(et_new_password2.getText().toString())) {
                                    ToastUtils.showShortToast(this, "请再次输入新的支付密码");
                                } else {
                                    if (et_new_password2.getText().toString().length() != 6) {
                                        ToastUtils.showShortToast(this, "再次输入新的支付密码必须是6位数字");
                                    } else {
                                        // Both new entries are six characters long by this point,
                                        // so only their content can differ; '123456' against
                                        // '123465' fails here.
                                        if (!et_new_password2.getText().toString().equals(et_new_password1.getText().toString())) {
                                            ToastUtils.showShortToast(this, "两次新密码输入不一致，请重新输入");
                                        } else {
                                            // Posted to Contacts.edit_PayPassword under the keys
                                            // old_pay_password and pay_password; the trailing 2 is
                                            // passed through to OkgoPostWay unchanged.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("old_pay_password", et_old_password.getText().toString());
                                            map.put("pay_password", et_new_password2.getText().toString());
                                            OkgoRequest.OkgoPostWay(ModifyPayPasswordActivity.this, Contacts.edit_PayPassword, map, new OkgoCallback() {
                                                @Override
                                                public void onSuccess(String data, String message) {
                                                    ToastUtils.showShortToast(ModifyPayPasswordActivity.this, message);
                                                    finish();
                                                }

                                                @Override
                                                public void onFaild(String message) {
                                                    // The base callback's handling runs first, then the
                                                    // server message is toasted; the activity stays open
                                                    // so the user can correct the entries and try again.
                                                    super.onFaild(message);
                                                    ToastUtils.showShortToast(ModifyPayPasswordActivity.this, message);
                                                }
                                            }, 2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.ll_clear_content1://清空正在输入的文本
                // Setting empty text fires any watcher attached to this field with length 0, which
                // hides this same clear button.
                et_old_password.setText("");
                break;
            case R.id.ll_clear_content2://清空正在输入的文本
                et_new_password1.setText("");
                break;
            case R.id.ll_clear_content3://清空正在输入的文本
                et_new_password2.setText("");
                break;
        }
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }
}
