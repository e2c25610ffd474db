/*
 * Holds room settings such as name, cover, announcements, lock, mic mode and background, alongside
 * per-user fields such as uid, isInRoom, attention and consumeAmount. Each private field has
 * exactly one getter and one setter that read or write it directly, with no validation, conversion
 * or derived values, so the object is only as consistent as whatever filled it. No field is final
 * and nothing is synchronized, so an instance shared between threads needs outside coordination.
 */
package com.elvovel.chatroom.entity;

/**
 * A new instance has every int at 0, every boolean false and every String null, so an unset field
 * cannot be told apart from one explicitly set to those values.
 */
public class  NewUserInfo {

    /**
     * Two string identifiers coexist, id here and uid further down; nothing in the class links
     * them or keeps them in step.
     */
    private String id;
    /**
     * Coded values such as state, roomType, micClock and riskLevel are unchecked ints; any int,
     * including negatives, is stored as given, and callers decide what each value means.
     */
    private int state;
    private int roomType;
    private String roomName;
    private String announcement;
    private String roomNo;
    private String cover;
    private int micClock;
    private int openBox;
    private int heatTop;
    private int guildId;
    private String guestBiz;
    private int bonusPoolOpen;
    private int backgroupId;
    private int tarotEmotion;
    private int clickCount;
    private int riskLevel;
    /**
     * Yes/no flags are split between booleans (isMute, isInRoom, notify) and ints (isLock,
     * isHidden, isRecommend, attention, closeChat); callers must compare the int ones against a
     * value rather than test them as booleans.
     */
    private boolean isMute;
    private int isApplyHomepage;
    private int closeChat;//关闭弹幕
    private String topicTitle;  //话题 标题
    private int isLock;   //房间是否上锁
    private String sysAnnouncement;  //系统公告
    private int boxImpower;  //开宝箱权限
    private int yunxinNo;  // 云信编号
    private int micModel;  //麦序模式
    private String uid;  //用户id
    /**
     * A snapshot written through setOnlineCount; nothing in this class changes it when users join
     * or leave.
     */
    private int onlineCount;  //当前在线人数
    private int lobbyState;
    private boolean isInRoom;   //是否在房间内
    private int inChatRoomPower;
    /**
     * An int, so amounts beyond Integer.MAX_VALUE (2147483647) cannot be represented and would
     * wrap if a caller computed them before setting.
     */
    private int consumeAmount;

    /**
     * Both timestamps are raw strings with no format parsed or enforced, so comparing or sorting
     * them is left to the caller and depends on the format it received.
     */
    private String updateTime;
    private int isHidden; //房间隐藏
    private String createTime;
    private int acceptAgreement;  //接收协议
    private int attention;//是否关注
    private int hotLast;
    /**
     * Although it names a count, this is a String, so callers must parse it before arithmetic and
     * treat null as never set.
     */
    private String micWaitConunt;    //排麦数-目前
    private int isRecommend;
    private boolean notify;
    /**
     * getRoomPwd returns this exactly as it was passed to setRoomPwd, with no transformation
     * applied here.
     */
    private String roomPwd; //房间密码

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getYunxinNo() {
        return yunxinNo;
    }

    public void setYunxinNo(int yunxinNo) {
        this.yunxinNo = yunxinNo;
    }

    public int getMicModel() {
        return micModel;
    }

    public void setMicModel(int micModel) {
        this.micModel = micModel;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getOpenBox() {
        return openBox;
    }

    public void setOpenBox(int openBox) {
        this.openBox = openBox;
    }

    public int getIsApplyHomepage() {
        return isApplyHomepage;
    }

    public void setIsApplyHomepage(int isApplyHomepage) {
        this.isApplyHomepage = isApplyHomepage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public int getMicClock() {
        return micClock;
    }

    public void setMicClock(int micClock) {
        this.micClock = micClock;
    }

    public int getHeatTop() {
        return heatTop;
    }

    public void setHeatTop(int heatTop) {
        this.heatTop = heatTop;
    }

    public int getGuildId() {
        return guildId;
    }

    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    public String getGuestBiz() {
        return guestBiz;
    }

    public void setGuestBiz(String guestBiz) {
        this.guestBiz = guestBiz;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getBonusPoolOpen() {
        return bonusPoolOpen;
    }

    public void setBonusPoolOpen(int bonusPoolOpen) {
        this.bonusPoolOpen = bonusPoolOpen;
    }

    public int getBackgroupId() {
        return backgroupId;
    }

    public void setBackgroupId(int backgroupId) {
        this.backgroupId = backgroupId;
    }

    public int getTarotEmotion() {
        return tarotEmotion;
    }

    public void setTarotEmotion(int tarotEmotion) {
        this.tarotEmotion = tarotEmotion;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    /**
     * Under JavaBeans naming this getter maps to a property named isMute, which pairs it with
     * setIsMute; the same pattern applies to isIsInRoom and setIsInRoom.
     */
    public boolean isIsMute() {
        return isMute;
    }

    public void setIsMute(boolean  isMute) {
        this.isMute = isMute;
    }

    public int getCloseChat() {
        return closeChat;
    }

    public void setCloseChat(int closeChat) {
        this.closeChat = closeChat;
    }

    public int getBoxImpower() {
        return boxImpower;
    }

    public void setBoxImpower(int boxImpower) {
        this.boxImpower = boxImpower;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getSysAnnouncement() {
        return sysAnnouncement;
    }

    public void setSysAnnouncement(String sysAnnouncement) {
        this.sysAnnouncement = sysAnnouncement;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public int getInChatRoomPower() { return inChatRoomPower; }

    public void setInChatRoomPower(int inChatRoomPower) { this.inChatRoomPower = inChatRoomPower; }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getLobbyState() {
        return lobbyState;
    }

    public void setLobbyState(int lobbyState) {
        this.lobbyState = lobbyState;
    }

    public boolean isIsInRoom() {
        return isInRoom;
    }

    /**
     * The parameter is named inRoom, so the unqualified assignment still targets the isInRoom
     * field without needing this.
     */
    public void setIsInRoom(boolean inRoom) {
        isInRoom = inRoom;
    }

    public int getConsumeAmount() { return consumeAmount; }
    public void setConsumeAmount(int consumeAmount) { this.consumeAmount = consumeAmount; }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAcceptAgreement() {
        return acceptAgreement;
    }

    public void setAcceptAgreement(int acceptAgreement) {
        this.acceptAgreement = acceptAgreement;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getHotLast() {
        return hotLast;
    }

    public void setHotLast(int hotLast) {
        this.hotLast = hotLast;
    }

    /**
     * Accessor names keep the field's spelling, so anything mapping by property name must use
     * micWaitConunt.
     */
    public String getMicWaitConunt() {
        return micWaitConunt;
    }

    public void setMicWaitConunt(String micWaitConunt) {
        this.micWaitConunt = micWaitConunt;
    }
}
