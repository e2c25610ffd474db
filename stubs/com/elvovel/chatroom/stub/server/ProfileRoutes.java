// Part of the backend stand-in (see StubBackend): the routes of profiles, follows, wallet, recharge, exchange, props.
package com.elvovel.chatroom.stub.server;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void define(StubBackend b) {
    }
}
