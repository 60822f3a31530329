/*
 * Handles replies from the WeChat SDK after the app has launched a mini program or asked for
 * WeChat authorization. A mini program reply becomes a tracking event. An authorization reply is
 * traded on a background thread for an access token and then for user info. That info goes to the
 * app server either to bind WeChat to the signed-in account or to log in with it, chosen by the
 * static flag wxAuthStarted in LoginBindPhoneActivity. Every path ends by finishing the activity,
 * and the authorization paths also hide the loading view.
 */
package com.prilaria.cam.scanner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.RequestHelper;
import app.common.ToastUtils;
import app.config.AppConfig;
import app.config.WebApiHosts;
import app.log.Logger;
import track.TrackUtils;

import com.login.LoginBindPhoneActivity;
import com.login.LoginPhone;
import com.me.maccount.PayApiUtils;
import com.me.maccount.PayBaseActivity;
import com.me.maccount.PaySEventUtils;
import com.me.maccount.R;
import com.obmeren.publicklib.model.UserResultData;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.reflect.o0OoOo0_2;

import org.json.JSONObject;

/**
 * Title: 微信回调
 */
public class WXEntryBaseActivity extends PayBaseActivity implements IWXAPIEventHandler {
    /**
     * SDK handle built in regToWx with the app id from AppConfig.extraText.
     */
    private IWXAPI api;

    /**
     * Creates the SDK handle, hands it the intent that started this activity so the SDK can call
     * back onReq or onResp here, and then registers the same app id.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, AppConfig.extraText, true);
        api.handleIntent(getIntent(), this);
        //将应用的appId注册到微信
        api.registerApp(AppConfig.extraText);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regToWx();

    }

    /**
     * Requests coming from WeChat are only printed, with no other handling.
     */
    @Override
    public void onReq(BaseReq req) {
        System.out.println("WXWXWX:" + "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.dump("==== wx onResp ====");
        // A mini program reply closes the activity, parses extMsg into a WxBean and reports it as
        // a WxEvent, with no login work after it.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            finish();
            WxBean wxBean = WxBean.getBean(launchMiniProResp.extMsg);
            TrackUtils.event(new WxEvent(wxBean));
            return;
        }
        // Built on the thread running onResp, so messages come back to that thread's looper. What
        // value 1 means the bind path succeeded and shows a bind-success toast. Any other value (0
        // is sent after login) sets LoginPhone.shouldFinishOnResume and, if the user is not VIP,
        // passes the activity to o0OoOo0_2.OooOOOO. Both cases then hide loading and finish.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    boolean bindStarted = com.login.LoginBindPhoneActivity.wxAuthStarted;
                    ToastUtils.showShortToast(WXEntryBaseActivity.this.mActivity, R.string.bind_success);
                } else {
                    LoginPhone.shouldFinishOnResume = true;
                    if (!UserResultData.isVip(WXEntryBaseActivity.this)) {
                    o0OoOo0_2.OooOOOO(WXEntryBaseActivity.this.mActivity);
                    }
                }
                hiddenLoading();
                finish();
            }
        };
        // An answer that does not carry back the state of the request sent is not taken.
        if (resp.errCode == 0 && TextUtils.equals(((SendAuth.Resp) resp).state, LoginBindPhoneActivity.wxAuthState)) {
            final String code = ((SendAuth.Resp) resp).code;
            // The token request carries the app id, the app secret, the one-time code and
            // grant_type authorization_code.
            StringBuffer url = new StringBuffer(WebApiHosts.WEIXIN_API + "/sns/oauth2/access_token?");
            url.append("appid=").append(AppConfig.extraText);
            url.append("&secret=").append(AppConfig.extraMessage);
            url.append("&code=").append(code);
            url.append("&grant_type=authorization_code");
            // Loading is shown before the thread starts, and each exit path below hides it again.
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    // getSync blocks, which is why both requests run on this separate thread.
                    String result = RequestHelper.getSync(url.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws if a field is absent, for example on an error reply
                        // without access_token. The outer catch then closes the activity without
                        // any message.
                        String accessToken = jsonObject.getString("access_token");
                        String openid = jsonObject.getString("openid");
                        // The same buffer is cleared and reused for the user info URL, built from
                        // the token and openid just read.
                        url.delete(0, url.length());
                        url.append(WebApiHosts.WEIXIN_API + "/sns/userinfo?");
                        url.append("access_token=").append(accessToken);
                        url.append("&openid=").append(openid);
                        result = RequestHelper.getSync(url.toString());
                        Logger.dump("wx:" + result);
                        final JSONObject info_re = new JSONObject(result);
                        Logger.dump(info_re);

                        // The flag is cleared before the bind request, so the next authorization
                        // takes the login path unless something sets it again.
                        if (com.login.LoginBindPhoneActivity.wxAuthStarted == true){
                            com.login.LoginBindPhoneActivity.wxAuthStarted = false;
                            // Binds the openid and unionid to the account named by the stored user
                            // token.
                            PayApiUtils.bindWx(WXEntryBaseActivity.this, UserResultData.getToken(WXEntryBaseActivity.this), info_re.getString("openid"), info_re.getString("unionid"), new RequestHelper.ResponseCallback() {
                                @Override
                                public void onResponse(String result, Throwable error) {
                                    if (!TextUtils.isEmpty(result)) {
                                        try {
                                            UserResultData data = UserResultData.handLoginResult(WXEntryBaseActivity.this, result);
                                            // Code 200 counts as success. The WeChat nickname and
                                            // avatar URL are uploaded, then message 1 is sent to
                                            // the handler.
                                            if (data.code == 200) {
                                                UserResultData.uploadUser(WXEntryBaseActivity.this, info_re.optString("nickname"), info_re.optString("headimgurl"));
                                                handler.sendEmptyMessage(1);
                                            } else {
                                                // On a non-200 reply, a fail event is logged and the
                                                // server's message is shown before closing.
                                                PaySEventUtils.onEvent("VIP_loginActivity_phone_bind_fail");
                                                ToastUtils.showShortText(WXEntryBaseActivity.this.mActivity, data.message);
                                                hiddenLoading();
                                                finish();
                                            }

                                        } catch (Throwable ignored) {
                                            // Any exception while parsing the server reply is
                                            // shown as a network error.
                                            ToastUtils.showShortToast(WXEntryBaseActivity.this.mActivity, R.string.net_error);
                                            hiddenLoading();
                                            finish();
                                        }
                                    } else {
                                        // An empty reply is also treated as a network error.
                                        ToastUtils.showShortToast(WXEntryBaseActivity.this.mActivity, R.string.net_error);
                                        hiddenLoading();
                                        finish();
                                    }
                                }
                            });
                        }else{
                            // Without the bind flag, the openid and unionid are used to log in
                            // instead.
                            PayApiUtils.loginByWX(WXEntryBaseActivity.this, info_re.getString("openid"), info_re.getString("unionid"), new RequestHelper.ResponseCallback() {
                                @Override
                                public void onResponse(String result, Throwable error) {
                                    Logger.dump("loginByWx:" + result);
                                    if (!TextUtils.isEmpty(result)) {
                                        try {
                                            UserResultData data = UserResultData.handLoginResult(WXEntryBaseActivity.this, result);
                                            // A non-200 code shows the server message and ends
                                            // here, with no profile upload.
                                            if (data.code != 200) {
                                                ToastUtils.showShortText(WXEntryBaseActivity.this.mActivity, data.message);
                                                hiddenLoading();
                                                finish();
                                                return;
                                            }
                                            Logger.dump("loginByWx result = " + UserResultData.getUserFromCache());
                                            // After a successful login, the OAID is bound and the
                                            // profile is uploaded. Message 0 then lets the handler
                                            // run the post-login steps.
                                            PayApiUtils.bindOAID(WXEntryBaseActivity.this.mActivity);
                                            UserResultData.uploadUser(WXEntryBaseActivity.this, info_re.optString("nickname"), info_re.optString("headimgurl"));
                                            handler.sendEmptyMessage(0);
                                        } catch (Throwable ignored) {
                                            ToastUtils.showShortToast(WXEntryBaseActivity.this.mActivity, R.string.net_error);
                                            hiddenLoading();
                                            finish();
                                        }
                                    } else {
                                        ToastUtils.showShortToast(WXEntryBaseActivity.this.mActivity, R.string.net_error);
                                        hiddenLoading();
                                        finish();
                                    }
                                }
                            });
                        }
                    } catch (Throwable ignored) {
                        // Failures in either WeChat request or in reading their JSON end quietly,
                        // with no toast.
                        hiddenLoading();
                        finish();
                    }
                }
            }.start();
        } else {
            // Failed or cancelled replies, and ones whose state does not match, simply close the
            // activity.
            finish();
        }
    }
}
