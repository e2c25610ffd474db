// Part of the backend stand-in (see StubBackend): the routes of account and settings: password, reset, binding, cancel, teen mode, real name, blacklist, feedback.
package com.elvovel.chatroom.stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void define(StubBackend b) {
        // The code for a password reset: kept and logged like the login code; only a known number gets one.
        b.routes.put("/api/postForgetSmssend", form -> {
            String mobile = StubBackend.first(form, "mobile");
            if (!b.users.containsKey(mobile)) {
                throw new StubBackend.Refusal(400, "该手机号未注册");
            }
            sendCode(b, mobile);
            return null;
        });
        // Reset by mobile and code (ForgetPasswordActivity -> SetPassWordActivity).
        b.routes.put("/api/setUserForgetPasswrod", form -> {
            String mobile = StubBackend.first(form, "mobile");
            JsonObject user = b.users.get(mobile);
            if (user == null) {
                throw new StubBackend.Refusal(400, "该手机号未注册");
            }
            useCode(b, mobile, form.get("code"));
            user.addProperty("password", newPassword(form));
            user.addProperty("hasPwd", "yes");
            user.addProperty("isSetPwd", 1);
            return null;
        });
    }

    /** Keeps a fresh 6-digit code for the number and logs it (the stand-in's SMS). */
    static String sendCode(StubBackend b, String mobile) {
        String code = String.format("%06d", b.random.nextInt(1000000));
        b.smsCodes.put(mobile, code);
        System.out.println("[stub-backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The code last sent to the number must match; it is used up. */
    static void useCode(StubBackend b, String mobile, String code) {
        if (code == null || !code.equals(b.smsCodes.get(mobile))) {
            throw new StubBackend.Refusal(400, "验证码错误");
        }
        b.smsCodes.remove(mobile);
    }

    /** newPassword, which confirmPassword must repeat. */
    static String newPassword(Map<String, String> form) {
        String password = StubBackend.first(form, "newPassword");
        if (password.isEmpty() || !password.equals(form.get("confirmPassword"))) {
            throw new StubBackend.Refusal(400, "两次密码输入不一致");
        }
        return password;
    }
}
