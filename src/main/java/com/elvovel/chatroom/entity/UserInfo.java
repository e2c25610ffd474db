/*
 * Holds a user's profile, account, and counter values as mostly public fields, and the whole
 * object is Serializable so it can be passed or stored as one piece. Many String fields start as
 * "" so that reading them before any assignment gives an empty string. Fields without an
 * initializer start as null, and ints start as 0. Only a few members have logic: the image pair
 * that setImgphoto keeps in step, and the decrypted storage token.
 */
package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.util.CryptoUtil;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {
    /**
     * Initialized to "" rather than left null, so string operations on it do not fail before it is
     * assigned.
     */
    public String uid = "";
    public String auditHeadImage;//审核过程中的头像
    public String unid = "";//用户ID
    public String phone = "";//手机号
    public String money = "";//金钱
    public String diamonds;// 充值的多少钻石
    public String nickname = "";//昵称
    public String sextype = "";//性别
    public String imgphoto = "";//用户头像
    public String headImage = "";//用户头像
    public String headImg;
    public String mobile;//手机号
    public String api_token = "";
    public String uploadurl;
    public int sex = 0;//性别
    public String vip_type = "";//会员类型
    public String vip_endtime = "";//过期时间
    public int fans = 0;//粉丝
    public int attention = 0;//关注
    public String huozan = "";//获赞
    public String isblack = "";//验证是否被拉入黑名单
    public String isFri = "";//是否是好友
    public int wdxx;//未读消息数
    public String hasPwd;//是否设置红包口令
    public String introduces = "";
    public String provinces = "";//省份
    public String cities = "";//城市
    public int relation = 0;
    public String age = "";
    public String introduction;
    public String interest;//兴趣
    public String medal;//佩戴勋章ID
    public String birthday = "";//用户生日
    public String starSign = "";//星座
    public String tailImg;//勋章图片
    public String is_inspector;//巡查
    public String uname = "";//用户真实姓名
    public String lasttime;
    public String certification;
    public String addv;
    public String weChatOpenId;//微信的openID
    public String level;
    public int invite_code;
    public long id;
    public long nuid;
    public String strutNumber;

    public String levelBackgroup;//等级背景图
    public String userLevel; //用户等级
    public int magic_box;//魔法宝盒中奖次数
    public int mrscj;//每日转盘抽奖次数
    public int wdhz;//未读回执
    public int wdpl;//未读评论
    public int xtwd;//系统消息未读
    public int authState;//认证状态

    public int isSetPwd;//是否需要设置二次密码
    public String password;
    public List<String> picList;//生活图片
    public UserDriveSeat userDriveSeat;//用于房间内展示的坐骑
    public UserHeadWear userHeadWear;//用于房间内展示的头饰
    /**
     * Its accessors below follow the boolean naming pattern (isSetSecondPwd and setSetSecondPwd)
     * and are separate from the int field isSetPwd.
     */
    public boolean isSetSecondPwd;
    public String sharurl;//分享地址
    public String followRoomId;//关注的第一个房间ID

    public UserInfo() {
    }

    /**
     * Fills only unid and api_token; every other field keeps its default ("" or null for Strings,
     * 0 for numbers).
     */
    public UserInfo(String unid, String api_token) {
        this.unid = unid;
        this.api_token = api_token;
    }

    public String shouji;

    public String userType;// 用户的类型
    public String userRoomId;// 用户所在的房间号
    public float xpRate;// 增加经验值
    public String earnings;// 用户收益
    public int chatNotification;// 聊天通知
    public String headlinePrice;//头条价格
    public int dyhd;//神秘人
    public int bindPhone;// 绑定手机状态
    public String yunxin_token;// 网易云信的tokenId

    /**
     * Private, so outside code reads it only in decrypted form through getQiNiuToken.
     */
    private String qiniu_token; //七牛token
    public String balance;


    public boolean isSetSecondPwd() {
        return isSetSecondPwd;
    }

    public void setSetSecondPwd(boolean isSetSecondPwd) {
        this.isSetSecondPwd = isSetSecondPwd;
    }

    /**
     * Decrypts the stored token again on each call with CryptoUtil, using the fixed key and IV
     * strings given here. The result is whatever CryptoUtil.decrypt returns for the current field
     * value.
     */
    public String getQiNiuToken() {
        return CryptoUtil.decrypt(qiniu_token, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
    }


    /**
     * Returns headImage, not the imgphoto field; setImgphoto writes both fields, so after that
     * call the two match.
     */
    public String getImgphoto() {
        return headImage;
    }

    public void setImgphoto(String imgphoto) {
        this.imgphoto = imgphoto;
        this.headImage = imgphoto;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getLookingForRoomName() {
        return lookingForRoomName;
    }

    public void setLookingForRoomName(String lookingForRoomName) {
        this.lookingForRoomName = lookingForRoomName;
    }

    public String lookingForRoomName;

    /**
     * Serializable so that a UserInfo holding one can still be serialized as a whole.
     */
    public static class UserHeadWear implements Serializable{
        public String unid;//用户ID
        public String icon;//头饰图标
    }

    /**
     * Also Serializable for the same reason; type is private and has no accessor in this class.
     */
    public static class UserDriveSeat implements Serializable {
        public String unid;//用户ID
        public String icon;
        public String name;
        private int type;
    }
}
