// Part of the backend stand-in (see StubBackend): the routes of the voice room's management: members, admins, tools, ranks, treasure box, settings, reports.
package com.elvovel.chatroom.stub.server;

final class RoomManageRoutes {

    private RoomManageRoutes() {
    }

    static void define(StubBackend b) {
    }
}
