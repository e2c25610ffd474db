/*
 * Describes one user as seen inside a chat room: profile text, microphone seat flags, permission
 * numbers and game result numbers, all held as plain fields. Every field except defaultMicName is
 * public, and many also have a getter and setter that read or write the same field with no checks,
 * so direct access and accessor calls are interchangeable. Instances fill ChatRoomData's owner,
 * rankList and micList and travel with that object graph when it is serialized. Values start at
 * Java's defaults, except craps, which starts at -1.
 */
package com.elvovel.chatroom.entity.chatroom;

import java.io.Serializable;

/**
 * With no serialVersionUID, the stream identifier is derived from the field and method set, so any
 * structural change here breaks reading older serialized users.
 */
public class RoomUserBean implements Serializable {
    public boolean magicShow;
    public int userType;
    public int forever;
    public boolean isOpenMic;
    public boolean isLockMic;
    /**
     * inChatRoomPower and forbidPower are plain ints with no range check, so any value a caller
     * sets is stored as is.
     */
    public int inChatRoomPower;
    public int micType;
    public boolean extra;
    public boolean isForbidMic;
    public int isClock;
    public int relation;
    public int notifyStatus;
    public int state;
    public int duration;
    public int sex;
    public int resultOne;
    public int resultTwo;
    public int resultThree;
    /**
     * result and resultOne to resultThree are independent ints, so setting one never updates the
     * others.
     */
    public int result = 0;
    /**
     * age is a String, unlike the int level and sex, so callers parse it when they need a number
     * and must handle null.
     */
    public String age;
    public int level;

    private String defaultMicName;
    /**
     * isChecked names both a field and a method, which Java allows because fields and methods live
     * in separate namespaces. isChecked() returns this field and setChecked writes it. Under
     * JavaBeans naming the property is "checked".
     */
    public boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDefaultMicName() {
        return defaultMicName;
    }

    public void setDefaultMicName(String defaultMicName) {
        this.defaultMicName = defaultMicName;
    }

    public String auditHeadImage;
    public String id;
public String mobile;
    public String nuid;
    public String yunxinToken;
    public String gameType;
    public String headwear;
    public String headwearUrl;
    public String expireTime;
    /**
     * craps starts at -1 rather than 0, so getCraps returns -1 until setCraps is called. That lets
     * an untouched user be told apart from one explicitly set to 0.
     */
    public int craps = -1;
    public String iconGiftUrl;
    public  int magicEmId;

    public boolean isSeatmic() {
        return seatmic;
    }

    public void setSeatmic(boolean seatmic) {
        this.seatmic = seatmic;
    }

    /**
     * seatmic is declared after its accessors, as are isDirte, forbidPower, isMoneySeat, fans,
     * attention and charm. Java resolves fields whatever their order, so every accessor still
     * reaches its field.
     */
    public boolean seatmic;

    public boolean isDirte() {
        return isDirte;
    }

    /**
     * position defaults to 0, so an unset user and one placed at position 0 look the same.
     */
    public int position;

    public void setDirte(boolean dirte) {
        isDirte = dirte;
    }

    public boolean isDirte;

    public String strutNumber;
    public String headimage;
    public String uname;
    public String content;
    public boolean isOwner;
    public boolean charmSelect;
    /**
     * volume is stored as given, with no clamping to any range.
     */
    public int volume;
    public String nickname;
    public String uid;
    public String introduction;

    public boolean isCharmSelect() {
        return charmSelect;
    }

    public void setCharmSelect(boolean charmSelect) {
        this.charmSelect = charmSelect;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public String getAuditHeadImage() {
        return auditHeadImage;
    }

    public void setAuditHeadImage(String auditHeadImage) {
        this.auditHeadImage = auditHeadImage;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public String getContent() {
        return content;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCraps() {
        return craps;
    }

    public void setCraps(int craps) {
        this.craps = craps;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getForbidPower() {
        return forbidPower;
    }

    public void setForbidPower(int forbidPower) {
        this.forbidPower = forbidPower;
    }

    public int getForever() {
        return forever;
    }

    public void setForever(int forever) {
        this.forever = forever;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHeadwear() {
        return headwear;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getIconGiftUrl() {
        return iconGiftUrl;
    }

    public void setIconGiftUrl(String iconGiftUrl) {
        this.iconGiftUrl = iconGiftUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInChatRoomPower() {
        return inChatRoomPower;
    }

    public void setInChatRoomPower(int inChatRoomPower) {
        this.inChatRoomPower = inChatRoomPower;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIsClock() {
        return isClock;
    }

    public void setIsClock(int isClock) {
        this.isClock = isClock;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public int getMagicEmId() {
        return magicEmId;
    }

    public void setMagicEmId(int magicEmId) {
        this.magicEmId = magicEmId;
    }

    public int getMicType() {
        return micType;
    }

    public void setMicType(int micType) {
        this.micType = micType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(int notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public String getNuid() {
        return nuid;
    }

    public void setNuid(String nuid) {
        this.nuid = nuid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResultOne() {
        return resultOne;
    }

    public void setResultOne(int resultOne) {
        this.resultOne = resultOne;
    }

    public int getResultThree() {
        return resultThree;
    }

    public void setResultThree(int resultThree) {
        this.resultThree = resultThree;
    }

    public int getResultTwo() {
        return resultTwo;
    }

    public void setResultTwo(int resultTwo) {
        this.resultTwo = resultTwo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStrutNumber() {
        return strutNumber;
    }

    public void setStrutNumber(String strutNumber) {
        this.strutNumber = strutNumber;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }

    public void setYunxinToken(String yunxinToken) {
        this.yunxinToken = yunxinToken;
    }

    /**
     * The boolean accessors drop "is" from the field name: isForbidMic() returns the field
     * isForbidMic and setForbidMic writes it. isLockMic, isOpenMic, isMoneySeat and isDirte follow
     * the same pattern.
     */
    public boolean isForbidMic() {
        return isForbidMic;
    }

    public void setForbidMic(boolean forbidMic) {
        isForbidMic = forbidMic;
    }

    public boolean isMoneySeat() {
        return isMoneySeat;
    }

    public void setMoneySeat(boolean moneySeat) {
        isMoneySeat = moneySeat;
    }

    public boolean isLockMic() {
        return isLockMic;
    }

    public void setLockMic(boolean lockMic) {
        isLockMic = lockMic;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public void setOpenMic(boolean openMic) {
        isOpenMic = openMic;
    }

    // 权限
    public int forbidPower;
    /**
     * isMoneySeat has no setter call anywhere in this class, so it stays false unless a caller
     * sets it directly or through setMoneySeat.
     */
    public boolean isMoneySeat;
    /**
     * fans, attention and charm back the getters and setters defined earlier in the class and
     * default to 0.
     */
    public int fans;
    public  int attention;
    public int charm;
}
