package app.login.legal;

import app.log.Logger;

import android.text.TextUtils;

import com.login.LoginPhoneCode;
import com.me.maccount.PayApiUtils;
import com.me.maccount.PaySEventUtils;
import com.me.maccount.R;
import com.obmeren.publicklib.model.UserResultData;

import kotlin.reflect.o0OoOo0_2;

import app.common.RequestHelper;

import app.common.ToastUtils;

/**
 * Code-login callback that takes a response with status 200 as success and binds the OAID instead
 * of the OID.
 */
public final class CodeLoginCallback implements RequestHelper.ResponseCallback {
    public final LoginPhoneCode code;

    public CodeLoginCallback(LoginPhoneCode code) {
        this.code = code;
    }

    @Override
    public final void onResponse(String s, Throwable throwable) {
        LoginPhoneCode code = this.code;
        Logger.log("saveUserToCache: ", s);
        // The loading view is hidden first so it clears on both the success and the failure
        // branch.
        code.hiddenLoading();
        if (!TextUtils.isEmpty(s)) {
            // Only status 200 is a login; any other answer shows the server's message and the
            // screen stays open.
            UserResultData result = UserResultData.handLoginResult(code, s);
            if (result.status != 200) {
                ToastUtils.showShortText(code, result.message);
                return;
            }
            PayApiUtils.bindOAID(code.mActivity);
            PaySEventUtils.onEvent("VIP_loginActivity_phone_login_success");
            if (!UserResultData.isVip(code)) {
                // The call is given mActivity here, whereas the phone callbacks pass the screen
                // object.
                o0OoOo0_2.OooOOOO(code.mActivity);
            }
            code.finish();
        } else {
            // An empty or null response shows a network error, and the screen stays open.
            ToastUtils.showShortToast(code.mActivity, R.string.net_error);
        }
    }
}
