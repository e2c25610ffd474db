/*
 * Drives the password login screen and the third-party logins reached from it. onCreate sets the
 * layout, binds views through Butter Knife (which routes every bound click to onViewClicked), then
 * runs initListeners, which needs those bound views. Password, WEIXIN and QQ logins each build a
 * request map from HttpParams, post it through RServices wrapped in a BaseTask, and pass the
 * resulting LoginResponse to onLoginSuccess. onLoginSuccess stores the session in MyApplication,
 * posts a LoginSuccessEvent, opens MainActivity and finishes this screen. Third-party
 * authorization comes back through onActivityResult, which forwards to UMShareAPI, which then
 * calls authListener.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.entity.LoginResponse;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class LoginPasswordActivity extends BaseActivity {

    private TextView titleTv;

    private TextView otherWayTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_other_way)
    TextView titlerightTv;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.sms_login_tv)
    TextView sms_login_tv;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPsd;
    @BindView(R.id.tv_service_agreement)
    TextView personXieyi;

    /**
     * Must run after ButterKnife.bind, because it uses the bound etPassword and tvSubmit fields.
     */
    private void initListeners() {
        UMShareConfig config = new UMShareConfig();
        // Makes getPlatformInfo authorize the user first, so the map in authListener carries
        // identity fields such as openid or unionid.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on each password edit from both fields. Example: phone filled and
                // password typed to "a" gives the _go background; deleting back to "" restores the
                // default one.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etPassword.getText().toString())) {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn));
                } else {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_login_jinli_btn_go));
                }
                // The text colour is white in both states; only the background shows whether the
                // form is ready.
                tvSubmit.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the generated binding cannot find the
        // required views and throws.
        setContentView(R.layout.activity_password_login);
        ImmersionBar.with(this).init();
        ButterKnife.bind(this);
        initListeners();
    }

    private void onLoginSuccess(LoginResponse loginResponse) {
        // A null response ends the flow silently: no result, no toast, no navigation, and the
        // screen stays open.
        if (loginResponse == null) return;
        // Result code 200 reaches whichever activity started this one for a result; it is set
        // before finish() so the caller receives it.
        setResult(200);

        MobclickAgent.onEvent(mContext, "登陆");
        showSuccessToast("登录成功");
        // String concatenation turns the id into text for MyApplication.
        MyApplication.setUserId(loginResponse.getId()+"");
        MyApplication.setApiToken(loginResponse.getLoginToken());
        MyApplication.setYunxinToken(loginResponse.getYunxinToken());

        // Builds a fresh UserInfo from the response; the mobile number fills both phone and
        // mobile.
        UserInfo userInfo = new UserInfo();
        userInfo.nickname = loginResponse.getNickname();
        userInfo.phone = loginResponse.getMobile();
        userInfo.mobile = loginResponse.getMobile();
        userInfo.headImage = loginResponse.getHeadimage();
        userInfo.sex = loginResponse.sex;
        userInfo.yunxin_token = loginResponse.getYunxinToken();
        userInfo.userLevel = loginResponse.getLevel();
        userInfo.age = loginResponse.age;
        userInfo.birthday = loginResponse.birthday;
        userInfo.starSign = loginResponse.starSign;
        MyApplication.setUserInfo(userInfo);

        // Registers the push alias as the response's nuid turned into text, with no callback for
        // the outcome.
        JPushInterface.setAlias(mContext,loginResponse.getNuid()+"",null);
        // The login flag and event come after the session values are stored, so subscribers
        // reading MyApplication see the new user.
        MyApplication.isLogin = true;
        EventBus.getDefault().post(new LoginSuccessEvent());
        HenpiUtil.getInstance().loginNim(true);


        Intent intent = new Intent(LoginPasswordActivity.this,MainActivity.class);
        startActivity(intent);


        // Records the value 1 under this key in shared preferences on every successful login,
        // whichever path was used.
        SharedPrefsManager.getInstance().putInt("login_private_agreetment", 1);
        // Finishing after MainActivity starts takes this screen off the back stack.
        finish();
    }


    @OnClick({R.id.back_iv, R.id.tv_submit, R.id.iv_wechat,R.id.iv_qq,R.id.sms_login_tv,R.id.tv_forget_password,R.id.tv_service_agreement,R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        // Dispatch target for every click bound in LoginPasswordActivity_ViewBinding; an id
        // without a case here is ignored.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_submit:
                loginByPassword();
                break;
            case R.id.iv_wechat:
                // The platform result arrives later in authListener, and only because
                // onActivityResult forwards to UMShareAPI.
                UMShareAPI.get(mContext).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_qq:
                UMShareAPI.get(mContext).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.sms_login_tv:
                Intent intent2 = new Intent(this, LoginActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_forget_password:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_service_agreement:
                // Reuses the intent variable declared in the tv_forget_password case; a switch
                // shares one scope, and each case assigns it before use.
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webUrl", "https://h5.app.example:9445//service_agreement.html");
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webUrl", "https://h5.app.example:9445//private_agreement.html");
                startActivity(intent);
                break;
        }
    }

    private void loginByPassword() {

        // Both inputs are trimmed, so a phone or password made only of spaces counts as empty and
        // is rejected.
        final String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (phone.length() == 0) {
            showErrorToast("电话号码不能为空！");
            return;
        }
        if (password.length() == 0) {
            showErrorToast("密码不能为空！");
            return;
        }

        // The base map comes from HttpParams, then the login fields are added.
        Map<String, Object> params = HttpParams.getRequestNetArrayMap(this);

        params.put("mobile", phone);
        params.put("password", password);
        params.put("loginChannel", "4");

        // signstr is built from params as filled so far, so it has to stay after every other put.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));

        // The loading indicator shown here is dismissed in both onSuccess and onFail.
        showLoading();
        new BaseTask<LoginResponse>(this,
                RServices.get(this).postLogin(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {

                        dismissLoading();

                        //保存登陆的手机账号
                        SharedPrefsManager.getInstance().putString("LOG_ID", phone);

                        onLoginSuccess(response);
                    }

                    @Override
                    public void onFail(String message) {
                        dismissLoading();
                        showErrorToast(message);
                    }
                });
    }

    /**
     * Handles the outcome of getPlatformInfo for both third-party buttons; onDestroy sets it to
     * null.
     */
    UMAuthListener authListener =  new UMAuthListener(){

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // The platform chooses which backend login runs; any other platform is ignored.
            if(platform == SHARE_MEDIA.QQ){
                loginByQq(map);
            }else if(platform == SHARE_MEDIA.WEIXIN){
                loginByWechat(map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The message depends only on the platform, not on the Throwable, so every error from
            // that platform shows the same text.
            if(platform == SHARE_MEDIA.QQ){
                showErrorToast("qq未安装");
            }else if(platform == SHARE_MEDIA.WEIXIN){
                showErrorToast("微信未安装");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showContextToast(mContext, "取消了");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, UMShareAPI never sees the authorization result and authListener is
        // never called.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back always opens LoginActivity and closes this screen instead of returning to the
        // previous back stack entry.
        Intent intent = new Intent(mContext,LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reads unionid, name, gender and profile_image_url from the authorization map; a missing key
     * puts null into the request.
     */
    private void loginByWechat(Map<String, String> map) {
        String userId = map.get("unionid");
        String userName = map.get("name");
        String gender = map.get("gender");
        String avatarURL = map.get("profile_image_url");

        Map<String, Object> params = HttpParams.getRequestNetArrayMap(this);
        params.put("unionid", userId);
        params.put("nickname", userName);
        params.put("sex", gender);
        params.put("imgphotoimgurl", avatarURL);
        params.put("registration_id", JPushInterface.getRegistrationID(mContext));

        // No loading indicator is shown on this path, so neither callback dismisses one.
        new BaseTask<LoginResponse>(this, RServices.get(this).postWXLogin(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<LoginResponse>() {
                    @Override
                    public void onFail(String message) {
                        showErrorToast(message);
                    }

                    @Override
                    public void onSuccess(LoginResponse data) {
                        onLoginSuccess(data);
                    }
                });
    }

    /**
     * Sends openid together with the access_token; the avatar goes under figureurl_2 and gender
     * under gender.
     */
    private void loginByQq(Map<String, String> map) {
        String userId = map.get("openid");
        String accessToken = map.get("access_token");
        String userName = map.get("name");
        String avatarURL = map.get("profile_image_url");
        String gender = map.get("gender");

        Map<String, Object> params = HttpParams.getRequestNetArrayMap(this);
        params.put("openid", userId);
        params.put("access_token", accessToken);
        params.put("nickname", userName);
        params.put("figureurl_2", avatarURL);
        params.put("gender", gender);
        params.put("registration_id", JPushInterface.getRegistrationID(mContext));

        new BaseTask<LoginResponse>(this, RServices.get(this).postQQLogin(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<LoginResponse>() {
                    @Override
                    public void onFail(String message) {
                        showErrorToast(message);
                    }

                    @Override
                    public void onSuccess(LoginResponse data) {
                        onLoginSuccess(data);
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI keep a pending authorization if the activity is recreated before the
        // result returns.
        UMShareAPI.get(mContext).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

       authListener = null;
        // Releases UMShareAPI's hold on this activity after super.onDestroy.
        UMShareAPI.get(mContext).release();
    }
}
