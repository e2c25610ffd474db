package com.elvovel.chatroom.entity;

/**
 * Reply of checking the wallet password: the token handed to the next screen.
 */
public class WalletToken {
    public String walletToken;
}
