// Part of the backend stand-in (see StubBackend): the routes of home, search and ranks.
package com.elvovel.chatroom.stub.server;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void define(StubBackend b) {
    }
}
