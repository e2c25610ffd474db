/*
 * Carries all a gift animation needs: the gift, combo counters, sender, receiver, room, message
 * text and amount. It is built with chained setters and read back through getters. hitCombo,
 * jumpCombo, currentStart, sendGiftTime and getUserId have setters but no getter here, and isCombo
 * is a public field with neither.
 */
package com.elvovel.chatroom.entity;

/**
 * One gift animation to show. model: 1 banner, 2 SVGA, 3 app-wide gift, 4 app-wide notice,
 * 5 mount entering. Setters return this so that they can be chained.
 */
public class GiftModel {
    /**
     * Holds one of the codes listed above; nothing here checks the range, so any int is stored as
     * given.
     */
    private int model;
    private String giftId;
    private String giftName;
    private String giftPic;
    private String svgaUrl;
    private int giftCount;
    private int hitCombo;
    private int jumpCombo;
    private boolean currentStart;
    /**
     * A long, so a value built from the current time in milliseconds fits without overflow.
     */
    private long sendGiftTime;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private String getUserId;
    private String getUserName;
    private String getUserPic;
    private String roomId;
    private String content;
    /**
     * A long, unlike giftCount, so large totals do not overflow an int.
     */
    private long amount;
    /**
     * Public and set directly, outside the chained setter style; it defaults to 0.
     */
    public int isCombo;

    public int getModel() {
        return model;
    }

    /**
     * Returns this, so a model is built in one expression, for example new
     * GiftModel().setModel(2).setSvgaUrl(url).setGiftCount(1).
     */
    public GiftModel setModel(int model) {
        this.model = model;
        return this;
    }

    public String getGiftId() {
        return giftId;
    }

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public GiftModel setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public GiftModel setHitCombo(int hitCombo) {
        this.hitCombo = hitCombo;
        return this;
    }

    public GiftModel setJumpCombo(int jumpCombo) {
        this.jumpCombo = jumpCombo;
        return this;
    }

    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    /**
     * The get prefix belongs to the field name getUserId, so the receiver's accessors read
     * getGetUserName and getGetUserPic.
     */
    public GiftModel setGetUserId(String getUserId) {
        this.getUserId = getUserId;
        return this;
    }

    public String getGetUserName() {
        return getUserName;
    }

    public GiftModel setGetUserName(String getUserName) {
        this.getUserName = getUserName;
        return this;
    }

    public String getGetUserPic() {
        return getUserPic;
    }

    public GiftModel setGetUserPic(String getUserPic) {
        this.getUserPic = getUserPic;
        return this;
    }

    public String getRoomId() {
        return roomId;
    }

    public GiftModel setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getContent() {
        return content;
    }

    public GiftModel setContent(String content) {
        this.content = content;
        return this;
    }

    public long getAmount() {
        return amount;
    }

    public GiftModel setAmount(long amount) {
        this.amount = amount;
        return this;
    }
}
