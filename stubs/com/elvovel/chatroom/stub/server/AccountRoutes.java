// Part of the backend stand-in (see StubBackend): the routes of account and settings: password, reset, binding, cancel, teen mode, real name, blacklist, feedback.
package com.elvovel.chatroom.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void define(StubBackend b) {
        // The profile completed after a first login (LoginUserInfoActivity, a multipart form),
        // with the avatar file that came with it.
        b.routes.put("/upload/setEditUserinfo", form -> {
            JsonObject user = b.userById(StubBackend.first(form, "id"));
            for (String key : new String[]{"nickname", "birthday", "starSign", "age"}) {
                if (form.containsKey(key)) {
                    user.addProperty(key, form.get(key));
                }
            }
            if (form.containsKey("sex")) {
                user.addProperty("sex", StubBackend.parseInt(form.get("sex"), 1));
            }
            user.addProperty("skipUrl", "");
            if (form.containsKey("file:file")) {
                user.addProperty("headimage", b.baseUrl() + "files/avatar_" + user.get("id").getAsString() + ".jpg");
            }
            return b.userInfo(user);
        });
        // The newest version (UpdateVerInfo, the whole body): code 200 and its data when it is
        // newer than the app's vcode, otherwise no data.
        b.routes.put("/api/getUpdateInfo", form -> {
            JsonObject latest = b.seed.getAsJsonObject("accountAppUpdate");
            int vcode = StubBackend.parseInt(form.get("vcode"), 0);
            if (vcode >= latest.get("versionCode").getAsInt()) {
                return new StubBackend.Whole(StubBackend.envelope(201, "已是最新版", JsonNull.INSTANCE));
            }
            return new StubBackend.Whole(StubBackend.envelope(200, "有可用的新版本", latest));
        });
        // Logging out ends the login token.
        b.routes.put("/api/onLoginOut", form -> {
            b.userById(StubBackend.first(form, "userId")).remove("loginToken");
            return "";
        });
        // Changing the password: the old one must match when the user has one.
        b.routes.put("/api/editPassWord", form -> {
            JsonObject user = b.userById(StubBackend.first(form, "userId"));
            String password = newPassword(form);
            if (user.has("password") && !user.get("password").getAsString().equals(form.get("oldPassword"))) {
                throw new StubBackend.Refusal(400, "原密码错误");
            }
            user.addProperty("password", password);
            user.addProperty("hasPwd", "yes");
            user.addProperty("isSetPwd", 1);
            return "";
        });
        // Codes for binding a number (BindPhoneActivity, BindMobileActivity).
        StubBackend.Route bindCode = form -> {
            String mobile = StubBackend.first(form, "mobile");
            checkFree(b, mobile, null);
            sendCode(b, mobile);
            return null;
        };
        b.routes.put("/api/bindPhoneMsgSend", bindCode);
        b.routes.put("/api/getBindPhoneMsgCode", bindCode);
        // Binding: the user given by uid (BindMobileActivity) or the one who asks (BindPhoneActivity).
        b.routes.put("/api/bindPhone", form -> {
            String uid = StubBackend.first(form, "uid");
            JsonObject user = uid.isEmpty() ? currentUser(b, form) : b.userById(uid);
            String mobile = StubBackend.first(form, "mobile");
            checkFree(b, mobile, user);
            useCode(b, mobile, form.get("code"));
            bind(b, user, mobile);
            return b.loginResponse(user);
        });
        // Cancelling the account: a code to the login number, then the user is deleted (the
        // account-info screen deletes without a code).
        b.routes.put("/api/deleteAccountSms", form -> {
            String mobile = StubBackend.first(form, "mobile");
            if (!b.users.containsKey(mobile)) {
                throw new StubBackend.Refusal(400, "该手机号未注册");
            }
            sendCode(b, mobile);
            return null;
        });
        b.routes.put("/api/deleteUser", form -> {
            JsonObject user = b.userById(StubBackend.first(form, "id"));
            String mobile = StubBackend.str(user, "mobile");
            if (form.containsKey("code")) {
                useCode(b, mobile, form.get("code"));
            }
            b.users.remove(mobile, user);
            return "";
        });
        // Real-name verification: the three ID pictures with the name and the number; the user's
        // authState is then pending (1) until someone reviews it.
        b.routes.put("/room/uploadRealNamePics", form -> {
            JsonObject user = b.userById(StubBackend.first(form, "uid"));
            for (String part : new String[]{"file01", "file02", "file03"}) {
                if (!form.containsKey("file:" + part)) {
                    throw new StubBackend.Refusal(400, "请上传身份证照片");
                }
            }
            String idCard = StubBackend.first(form, "idcard");
            if (idCard.length() != 18) {
                throw new StubBackend.Refusal(400, "身份证号错误");
            }
            user.addProperty("uname", StubBackend.first(form, "uname"));
            user.addProperty("idcard", idCard);
            user.addProperty("authState", 1);
            return "提交成功，请等待审核";
        });
        // The wallet's second password changed with the old one (set by setSecondPassword).
        b.routes.put("/api/updateSecondPassword", form -> {
            JsonObject user = currentUser(b, form);
            String old = StubBackend.str(user, "secondPassword");
            if (old == null || !old.equals(form.get("password"))) {
                throw new StubBackend.Refusal(400, "原二级密码错误");
            }
            String password = StubBackend.first(form, "newPassword");
            if (password.length() < 8 || !password.equals(form.get("secondPwd"))) {
                throw new StubBackend.Refusal(400, "两次密码不一致，请重新输入");
            }
            user.addProperty("secondPassword", password);
            return null;
        });
        // Feedback: kept with the user who sent it; /stub/feedback shows what a user sent.
        b.routes.put("/api/suggestHelp", form -> {
            JsonObject user = b.userById(StubBackend.first(form, "uid"));
            String content = StubBackend.first(form, "content");
            if (content.isEmpty()) {
                throw new StubBackend.Refusal(400, "内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            for (String key : new String[]{"id", "uid", "contact", "content", "type"}) {
                feedback.addProperty(key, StubBackend.first(form, key));
            }
            if (!user.has("feedback")) {
                user.add("feedback", new JsonArray());
            }
            user.getAsJsonArray("feedback").add(feedback);
            return "";
        });
        b.routes.put("/stub/feedback", form -> {
            JsonObject user = b.userById(StubBackend.first(form, "uid"));
            return user.has("feedback") ? user.get("feedback") : new JsonArray();
        });
        // Registering a new number with the code sent to it and a password (UserInfo with the
        // login token as api_token).
        b.routes.put("/api/postReg", form -> {
            String phone = StubBackend.first(form, "phone");
            if (phone.isEmpty() || b.users.containsKey(phone)) {
                throw new StubBackend.Refusal(400, "该手机号已注册");
            }
            useCode(b, phone, form.get("coder"));
            JsonObject user = b.newUser(phone);
            user.addProperty("password", StubBackend.first(form, "password"));
            user.addProperty("hasPwd", "yes");
            user.addProperty("isSetPwd", 1);
            user.addProperty("loginToken", UUID.randomUUID().toString());
            JsonObject info = b.userInfo(user);
            info.add("api_token", user.get("loginToken"));
            return info;
        });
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

    /** The user who asks: the one whose login token the app sends, else the user id it sends. */
    static JsonObject currentUser(StubBackend b, Map<String, String> form) {
        String token = StubBackend.first(form, StubBackend.HEADER + "token");
        for (JsonObject user : b.users.values()) {
            if (!token.isEmpty() && token.equals(StubBackend.str(user, "loginToken"))) {
                return user;
            }
        }
        String id = StubBackend.first(form, StubBackend.HEADER + "userId");
        if (id.isEmpty()) {
            throw new StubBackend.Refusal(400, "请先登录");
        }
        return b.userById(id);
    }

    /** A number that another user has bound is refused. */
    static void checkFree(StubBackend b, String mobile, JsonObject user) {
        if (mobile.isEmpty()) {
            throw new StubBackend.Refusal(400, "手机号不能为空");
        }
        JsonObject owner = b.users.get(mobile);
        if (owner != null && owner != user) {
            throw new StubBackend.Refusal(400, "该手机号已被绑定");
        }
    }

    /** Binds the number to the user: the users are kept by number, so the user moves to it. */
    static void bind(StubBackend b, JsonObject user, String mobile) {
        b.users.remove(StubBackend.str(user, "mobile"), user);
        user.addProperty("mobile", mobile);
        user.addProperty("bindPhone", 1);
        b.users.put(mobile, user);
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
