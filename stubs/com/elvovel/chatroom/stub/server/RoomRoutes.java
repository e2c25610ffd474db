// Part of the backend stand-in (see StubBackend): the routes of the voice room: entering, seats, chat, leaving.
package com.elvovel.chatroom.stub.server;

final class RoomRoutes {

    private RoomRoutes() {
    }

    static void define(StubBackend b) {
    }
}
