// Part of the backend stand-in (see StubBackend): the routes of account and settings: password, reset, binding, cancel, teen mode, real name, blacklist, feedback.
package com.elvovel.chatroom.stub.server;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void define(StubBackend b) {
    }
}
