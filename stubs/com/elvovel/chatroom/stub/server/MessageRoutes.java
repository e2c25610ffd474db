// Part of the backend stand-in (see StubBackend): the routes of private messages, inbox, unions, voice files.
package com.elvovel.chatroom.stub.server;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void define(StubBackend b) {
    }
}
