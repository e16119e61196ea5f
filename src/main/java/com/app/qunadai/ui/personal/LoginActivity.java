/*
 * Signs a user in and routes to the register and forgotten-password screens. initView shows the
 * app version and wires four clickable views to onClick. onClick either closes the screen, starts
 * another activity through Jump, or runs login. login validates the phone and a non-empty
 * password, then posts them; on success the returned user is stored in DataManager and the screen
 * closes.
 */
package com.app.qunadai.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.bean.User;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.DataManager;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TDevice;
import com.app.qunadai.utils.ValidUtils;
import com.app.qunadai.widget.ClearEditText;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * describe：the logic of login
 */
public class LoginActivity extends BaseActivity implements
        View.OnClickListener {

    @InjectView(R.id.btn_login)
    Button btn_login;

    @InjectView(R.id.tv_regist)
    TextView tv_regist;

    @InjectView(R.id.tv_version)
    TextView tv_version;

    @InjectView(R.id.tv_forget)
    TextView tv_forget;

    @InjectView(R.id.et_user)
    ClearEditText et_user;

    @InjectView(R.id.et_psw)
    ClearEditText et_psw;

    @InjectView(R.id.title_left_textview)
    TextView title_left_textview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        String versionName = TDevice.getVersionName();

        // Prefixes the version name with VER; for example, a version name of 1.2 is shown as VER
        // 1.2.
        tv_version.setText("VER " + versionName);

        title_left_textview.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    /**
     * Starts the given class with an explicit intent without finishing this screen, so leaving
     * register or reset comes back to login.
     */
    private void Jump(Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_textview:
                this.finish();
                break;
            case R.id.tv_regist:
                Jump(RegistActivity.class);
                break;
            case R.id.tv_forget:
                Jump(FrogetPswActivity.class);
                break;
            case R.id.btn_login:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = et_user.getText().toString();
        String psw = et_psw.getText().toString();

        // The phone is checked first, and the password check runs only if the phone passes. The
        // message argument is handed to doEmpty for the empty-password case.
        if (ValidUtils.dophone(phone) && ValidUtils.doEmpty(psw, "密码不能为空")) {

            requestData(phone, psw);
        }

    }

    private void requestData(String phone, String psw) {

        RequestCallback<Respond<User>> requestCallback = new RequestCallback<Respond<User>>() {

            @Override
            public Respond<User> parseJson(String jsonStr) {

                Type type = new TypeToken<Respond<User>>() {
                }.getType();

                return JSONParse.jsonToObject(jsonStr, type);
            }

            @Override
            public void onSuccess(Respond<User> result) {

                // The returned user becomes the shared session read elsewhere, for example by
                // InviteActivity's share text.
                DataManager.setUser(result.getDatas());
                AppContext.showToastShort("登录成功");
                LoginActivity.this.finish();
            }
        };

        MyRequest<User> request = new MyRequest<User>(this, requestCallback);
        request.setdialogTitle("正在登录");
        request.login(phone, psw);
    }
}
