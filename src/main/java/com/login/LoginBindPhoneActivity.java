/*
 * Lets a signed-in user attach a phone number to the account, or start WeChat authorisation
 * instead. A tap on the code button sends a code to the typed number and keeps that number in
 * phoneNumber, but only when the agreement box is ticked and no countdown is running. A tap on
 * login then binds that stored number with the typed code and the saved user token. checkAgreement
 * gates both requests. startCountdown sets countdown to 60 and drives a task once a second, and
 * the code button ignores taps while countdown is above zero.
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
import com.obmeren.publicklib.model.UserResultData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.UUID;

import kotlin.reflect.o0OoOo0_2;

import app.login.legal.BindPhoneAgreementSpan;
import app.login.legal.BindPhoneCallback;
import app.login.legal.BindPhonePrivacySpan;
import app.login.legal.SendCodeCallback;

import app.common.ToastUtils;

import app.config.AppConfig;

import org.json.JSONException;

public class LoginBindPhoneActivity extends PayBaseActivity implements View.OnClickListener {
    public TextView agreeTextView;
    public CheckBox agreeCheckBox;
    public TextView countryCodeView;
    public TextView sendCodeButton;
    public EditText phoneInput;
    public EditText codeInput;
    public View checkTipView;
    public Timer countdownTimer;
    public LoginBindPhoneCountdownTask countdownTask;
    /**
     * Seconds left before another code may be requested. It is 0 until the first countdown starts,
     * and any value above zero makes the code button ignore taps.
     */
    public int countdown = 0;
    public String verifyCode = "";
    /**
     * Number captured at the last send-code tap that passed the countdown and agreement checks,
     * before its format is checked. Login uses this value, not the current text of the input.
     */
    public String phoneNumber = "";
    /**
     * Set true once a WeChat authorisation request has been sent from this screen; it is static,
     * so it outlives this instance.
     */
    public static boolean wxAuthStarted;
    // The state sent with the latest WeChat authorisation request; the answer must carry it back.
    public static String wxAuthState;
    /**
     * Fixed dialling prefix that is only displayed; the requests below send the typed number
     * without it.
     */
    public final String countryCode = "86";
    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        this.countryCodeView = (TextView) findViewById(R.id.text_num);
        this.sendCodeButton = (TextView) findViewById(R.id.btn_code);
        this.phoneInput = (EditText) findViewById(R.id.input_num);
        this.codeInput = (EditText) findViewById(R.id.input_code);
        this.sendCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_num).setOnClickListener(this);
        findViewById(R.id.view_bind_wx).setOnClickListener(this);
        this.agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        this.checkTipView = findViewById(R.id.check_tip_view);
        this.agreeTextView = (TextView) findViewById(R.id.tv_agree);
        // Spans index the characters of this text: 7 to 13 (end exclusive) covers the bracketed
        // user agreement title and 14 to 20 the bracketed privacy policy title. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so the spans do not grow when text is inserted at their edges.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》及《隐私政策》");
        spannableString.setSpan(new UnderlineSpan(), 7, 13, 33);
        spannableString.setSpan(new BindPhoneAgreementSpan(this), 7, 13, 33);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 7, 13, 33);
        spannableString.setSpan(new UnderlineSpan(), 14, 20, 33);
        spannableString.setSpan(new BindPhonePrivacySpan(this), 14, 20, 33);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 14, 20, 33);
        this.agreeTextView.setText(spannableString);
        // LinkMovementMethod lets clickable spans in the text react to taps; without it the spans
        // would only change how the text looks.
        this.agreeTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.countryCodeView.setText("+" + this.countryCode);
    }

    /**
     * Returns true only when the box is ticked, and also hides the reminder. Otherwise it shakes
     * the agreement row, shows the reminder and opens the agreement dialog with a callback on this
     * activity, then returns false so the caller stops.
     */
    public final boolean checkAgreement() {
        if (this.agreeCheckBox.isChecked()) {
            this.checkTipView.setVisibility(View.GONE);
            return true;
        }
        findViewById(R.id.layout_agree).startAnimation(AnimationUtils.loadAnimation(this, com.me.utils.R.anim.shake_review));
        this.checkTipView.setVisibility(View.VISIBLE);
        AgreeDialog.showAgreeDialog(this.mActivity, "绑定手机号码后可以使用手机号登录，绑定前", new BindPhoneAgreeCallback(this));
        return false;
    }

    /**
     * Cancels any earlier timer and task first so two tickers never run at once, then restarts
     * from 60. Timer(true) uses a daemon thread, and schedule(task, 0, 1000) fires the first tick
     * at once and one each second after that.
     */
    public final void startCountdown() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        if (this.countdownTask != null) {
            this.countdownTask.cancel();
            this.countdownTask = null;
        }
        LoginBindPhoneCountdownHandler handler = new LoginBindPhoneCountdownHandler(this);
        this.countdown = 60;
        this.countdownTask = new LoginBindPhoneCountdownTask(handler);
        this.countdownTimer = new Timer(true);
        this.countdownTimer.schedule(this.countdownTask, 0, 1000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v == this.sendCodeButton) {
            // Example: with countdown at 12 the tap is ignored; at 0 the agreement is checked, and
            // only then is the number read.
            if (this.countdown <= 0 && this.checkAgreement()) {
                this.phoneNumber = this.phoneInput.getText().toString();
                // A number in the wrong format is still stored in phoneNumber, but no request is
                // sent for it.
                if (o0OoOo0_2.isPhoneNumber(this.phoneNumber)) {
                    PaySEventUtils.onEvent("VIP_loginActivity_phone_code_click");
                    try {
                        this.showLoading();
                        PayApiUtils.sendVerifyCode(this, this.phoneNumber, new SendCodeCallback(this));
                    } catch (Throwable th) {
                    }
                } else {
                    ToastUtils.showShortToast(this, R.string.phone_format_error);
                }
            }
        } else if (v.getId() == R.id.btn_num) {
        } else {
            if (v.getId() == R.id.btn_login) {
                if (!this.checkAgreement()) {
                    return;
                }
                this.verifyCode = this.codeInput.getText().toString();
                // An empty phoneNumber means no send-code tap has got past the checks yet, so
                // binding is refused with an input error.
                if (TextUtils.isEmpty(this.verifyCode) || TextUtils.isEmpty(this.phoneNumber)) {
                    ToastUtils.showShortToast(this, R.string.input_error);
                    return;
                }
                this.showLoading();
                try {
                    String phoneNum = this.phoneNumber;
                    String verifyCode = this.verifyCode;
                    this.showLoading();
                    // The bind request pairs the saved user token with the stored number and the
                    // typed code; BindPhoneCallback is also given the number.
                    PayApiUtils.bindPhoneByCode(this, UserResultData.getToken(this), phoneNum, verifyCode, new BindPhoneCallback(this, phoneNum));
                    return;
                } catch (JSONException e) {
                    ToastUtils.showShortToast(this, R.string.load_error);
                    return;
                }
            } else if (v.getId() == R.id.view_bind_wx) {
                PaySEventUtils.onEvent("VIP_loginActivity_wx_click");
                // AppConfig.extraText serves as the WeChat app id both when the API is created and
                // when it is registered, and registration comes before sendReq.
                this.wxApi = WXAPIFactory.createWXAPI(this, AppConfig.extraText, true);
                this.wxApi.registerApp(AppConfig.extraText);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // A new random UUID per request goes into both the request state and the static
                // wxAuthState, so only the latest request's state is kept.
                req.state = wxAuthState = UUID.randomUUID().toString();
                this.wxApi.sendReq(req);
                wxAuthStarted = true;
            }
        }
    }
}
