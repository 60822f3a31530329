/*
 * Runs the login screen, which offers WeChat authorisation or phone-and-code login behind the same
 * agreement checkbox. Each entry point records an action number in pendingAction before it calls
 * checkAgreement, which either lets the step go ahead or opens a dialog and returns false. A
 * send-code tap requests a code, and a reply whose code is 200 starts the 60-second countdown that
 * blocks further requests. The WeChat path writes its request state into
 * LoginBindPhoneActivity.wxAuthState, so both screens share that static value.
 */
package com.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.me.maccount.PayApiUtils;
import com.me.maccount.PayBaseActivity;
import com.me.maccount.PaySEventUtils;
import com.me.maccount.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.UUID;

import kotlin.reflect.o0OoOo0_2;

import app.login.legal.PhoneAgreementSpan;
import app.login.legal.PhonePrivacySpan;
import app.login.legal.PhoneLoginCallback;
import app.login.legal.PhoneLoginJsonCallback;

import app.common.RequestHelper;
import app.common.ToastUtils;

import app.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPhone extends PayBaseActivity implements View.OnClickListener {
    public TextView agreeTextView;
    public CheckBox agreeCheckBox;
    public TextView countryCodeView;
    public TextView sendCodeButton;
    public EditText phoneInput;
    public EditText codeInput;
    public View checkTipView;
    public Timer countdownTimer;
    public LoginPhoneCountdownTask countdownTask;
    public int countdown = 0;
    public String verifyCode = "";
    public String phoneNumber = "";
    /**
     * Static flag that is reset on creation and checked in onResume, where a true value is cleared
     * and the activity finishes.
     */
    public static boolean shouldFinishOnResume;
    /**
     * Last attempted action: 1 for WeChat login, 2 for phone login, 3 for send code. It is set
     * before the agreement check, so it is already in place when the check fails and the dialog
     * opens with a callback on this activity.
     */
    public int pendingAction;
    public final String countryCode;
    public IWXAPI wxApi;
    /**
     * True when the screen was opened with type "wx", which starts WeChat login straight from
     * onCreate.
     */
    public boolean autoWxLogin;

    public LoginPhone() {
        this.pendingAction = 0;
        this.countryCode = "86";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        // Cleared at each creation so a value left over from an earlier instance cannot close this
        // new one on its first resume.
        shouldFinishOnResume = false;
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        checkTipView = findViewById(R.id.check_tip_view);
        agreeTextView = (TextView) findViewById(R.id.tv_agree);
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》及《隐私政策》");
        spannableString.setSpan(new UnderlineSpan(), 7, 13, 33);
        spannableString.setSpan(new PhoneAgreementSpan(this), 7, 13, 33);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 7, 13, 33);
        spannableString.setSpan(new UnderlineSpan(), 14, 20, 33);
        spannableString.setSpan(new PhonePrivacySpan(this), 14, 20, 33);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 14, 20, 33);
        agreeTextView.setText(spannableString);
        agreeTextView.setMovementMethod(LinkMovementMethod.getInstance());
        countryCodeView = (TextView) findViewById(R.id.text_num);
        sendCodeButton = (TextView) findViewById(R.id.btn_code);
        phoneInput = (EditText) findViewById(R.id.input_num);
        codeInput = (EditText) findViewById(R.id.input_code);
        findViewById(R.id.view_wx).setOnClickListener(this);
        boolean z = AppConfig.vipEnabled;
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_num).setOnClickListener(this);
        findViewById(R.id.ll_root);
        // With the extra "type" equal to "wx", WeChat login starts at once. It still goes through
        // checkAgreement, so an unticked box shows the dialog instead of sending a request.
        if ("wx".equals(getIntent().getStringExtra("type"))) {
            autoWxLogin = true;
            startWxLogin();
        }
        // With no WeChat app id configured, the phone form is shown directly. content_2 must be
        // hidden after showPhoneLoginForm, because that call makes it visible.
        if (TextUtils.isEmpty(AppConfig.extraText)) {
            showPhoneLoginForm();
            findViewById(R.id.content_2).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before finish so the next instance does not close as well; the
        // country code is still set during this closing pass.
        if (shouldFinishOnResume) {
            shouldFinishOnResume = false;
            finish();
        }
        countryCodeView.setText("+" + countryCode);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_code) {
            sendVerifyCode();
        } else if (v.getId() == R.id.btn_num) {
        } else {
            if (v.getId() == R.id.view_wx) {
                startWxLogin();
            } else if (v.getId() == R.id.btn_login) {
                doPhoneLogin();
            } else if (v.getId() == R.id.btn_phone_login) {
                showPhoneLoginForm();
            } else if (v.getId() == R.id.btn_wx_login) {
                startWxLogin();
            }
        }
    }

    /**
     * Creates and registers the WeChat API with AppConfig.extraText as the app id before the
     * agreement check, so registration happens even when the request is then held back.
     */
    public final void startWxLogin() {
        pendingAction = 1;
        PaySEventUtils.onEvent("VIP_loginActivity_wx_click");
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.extraText, true);
        wxApi.registerApp(AppConfig.extraText);
        if (checkAgreement()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state goes into LoginBindPhoneActivity's static wxAuthState, the value shared
            // with that screen, and replaces any earlier request's state.
            req.state = LoginBindPhoneActivity.wxAuthState = UUID.randomUUID().toString();
            wxApi.sendReq(req);
        }
    }

    /**
     * Returns at once while a countdown runs and leaves pendingAction unchanged. Otherwise it
     * marks action 3 and sends a request only after the agreement check and a format check on the
     * typed number.
     */
    public final void sendVerifyCode() {
        if (countdown > 0) {
            return;
        }
        pendingAction = 3;
        if (checkAgreement()) {
            phoneNumber = phoneInput.getText().toString();
            if (o0OoOo0_2.isPhoneNumber(phoneNumber)) {
                PaySEventUtils.onEvent("VIP_loginActivity_phone_code_click");
                try {
                    showLoading();
                    PayApiUtils.sendVerifyCode(this, phoneNumber, new RequestHelper.ResponseCallback() {
                        @Override
                        public final void onResponse(String json, Throwable t) {
                            // The loading indicator is hidden first, so it closes for every reply.
                            // An empty json ends here with no message.
                            hiddenLoading();
                            if (!TextUtils.isEmpty(json)) {
                                try {
                                    JSONObject jsonObj = new JSONObject(json);
                                    // Example: {"code":200} shows the success toast and starts the
                                    // countdown, and {"code":400,"message":"x"} shows "x". A
                                    // non-200 reply without a message shows nothing, and optInt
                                    // gives 0 when code is missing.
                                    if (jsonObj.optInt("code") == 200) {
                                        ToastUtils.showShortToast(mActivity, R.string.login_code_get_suc);
                                        startCountdown();
                                        return;
                                    }
                                    String message = jsonObj.optString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showShortText(LoginPhone.this, message);
                                    }
                                } catch (JSONException e) {
                                    ToastUtils.showShortToast(LoginPhone.this, R.string.load_error);
                                }
                            }
                        }
                    });
                } catch (Throwable th) {
                }
            } else {
                ToastUtils.showShortToast(this, R.string.phone_format_error);
            }
        }
    }

    /**
     * Swaps content_0 out for content_1 and content_2.
     */
    public final void showPhoneLoginForm() {
        findViewById(R.id.content_0).setVisibility(View.GONE);
        findViewById(R.id.content_1).setVisibility(View.VISIBLE);
        findViewById(R.id.content_2).setVisibility(View.VISIBLE);
    }

    /**
     * Reads both fields afresh, unlike the bind screen, so the number typed now is the one sent.
     * Empty input gives an input error before the agreement is checked. An unticked box ends the
     * method without a toast here, because checkAgreement shows its own prompt.
     */
    public final void doPhoneLogin() {
        pendingAction = 2;
        verifyCode = codeInput.getText().toString();
        phoneNumber = phoneInput.getText().toString();
        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShortToast(this, R.string.input_error);
        } else if (!checkAgreement()) {
        } else {
            // While in review mode the listed numbers log in without a verification code
            if (!AppConfig.isReview || !("10000000001".equals(phoneNumber) || "10000000002".equals(phoneNumber) || "100000003".equals(phoneNumber) || "10000000004".equals(phoneNumber))) {
                // Example: with isReview false every number takes this verified path; with
                // isReview true, "10000000001" skips it and "10000000005" does not.
                showLoading();
                try {
                    String phoneNum = phoneNumber;
                    String verifyCode = this.verifyCode;
                    if (checkAgreement()) {
                        PayApiUtils.loginByVerifyPhone(this, phoneNum, verifyCode, new PhoneLoginJsonCallback(this));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShortToast(this, R.string.load_error);
                }
            } else {
                try {
                    if (checkAgreement()) {
                        // loginByPhone is given only the number, with no verification code.
                        PayApiUtils.loginByPhone(this, phoneNumber, new PhoneLoginCallback(this));
                    }
                } catch (Throwable th) {
                    ToastUtils.showShortToast(this, R.string.load_error);
                }
            }
        }
    }

    /**
     * Same gate as the bind screen, but with a login prompt. It returns true only for a ticked
     * box; otherwise it shakes the agreement row, shows the reminder and opens the dialog.
     */
    public final boolean checkAgreement() {
        if (agreeCheckBox.isChecked()) {
            checkTipView.setVisibility(View.GONE);
            return true;
        }
        findViewById(R.id.layout_agree).startAnimation(AnimationUtils.loadAnimation(this, com.me.utils.R.anim.shake_review));
        checkTipView.setVisibility(View.VISIBLE);
        AgreeDialog.showAgreeDialog(mActivity, "您请求登录账号，登录前", new PhoneAgreeCallback(this));
        return false;
    }

    /**
     * Resets to 60 and replaces any running timer and task. The task runs first at once and then
     * every 1000 ms on a daemon Timer thread, and it is given the handler built on this activity.
     */
    public final void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        LoginPhoneCountdownHandler handler = new LoginPhoneCountdownHandler(this);
        countdown = 60;
        countdownTask = new LoginPhoneCountdownTask(handler);
        countdownTimer = new Timer(true);
        countdownTimer.schedule(countdownTask, 0, 1000);
    }
}
