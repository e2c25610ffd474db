/*
 * Carries the account data returned by a login: ids, profile fields, counters, a login token and a
 * second token named yunxinToken. Private fields sit behind plain getters and setters, while the
 * profile extras at the end are public fields with defaults and no accessors.
 */
package com.elvovel.chatroom.entity;

public class LoginResponse {

    private long id;
    private long nuid;
    private String level;
    private String headimage;
    private String loginToken;
    //魅力值
    private long charmValue;
    private String uname;
    private String nickname;
    private String mobile;
    /**
     * Unlike the fields above, praise, attention and fans have no getter or setter in this class.
     */
    private int praise;
    private int attention;
    private int fans;
    private String yunxinToken;

    public int sex = 0; //0选中女，1默认x，2选中男
    /**
     * starSign, age and birthday start as empty strings rather than null, so reading them before
     * they are filled gives "". skipUrl has no default and starts null.
     */
    public String starSign = "";
    public String age = "";
    public String birthday = "";
    public String skipUrl;

    public long getCharmValue() {
        return charmValue;
    }

    public String getHeadimage() {
        return headimage;
    }

    public long getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public long getNuid() {
        return nuid;
    }

    public String getUname() {
        return uname;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }

    public void setCharmValue(long charmValue) {
        this.charmValue = charmValue;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNuid(long nuid) {
        this.nuid = nuid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setYunxinToken(String yunxinToken) {
        this.yunxinToken = yunxinToken;
    }

}
