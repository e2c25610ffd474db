// Part of the backend stand-in (see StubBackend): the routes of the voice room's extras: gifts, games, egg, music, shop, dress-up, emoji, reward.
package com.elvovel.chatroom.stub.server;

final class RoomExtrasRoutes {

    private RoomExtrasRoutes() {
    }

    static void define(StubBackend b) {
    }
}
