// Part of the backend stand-in (see StubBackend): the routes of the mine tab, match tab, favourites, gifts, praise, achievements (issue: MainActivity's tabs).
package com.elvovel.chatroom.stub.server;

final class MineRoutes {

    private MineRoutes() {
    }

    static void define(StubBackend b) {
    }
}
