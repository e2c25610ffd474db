package com.elvovel.chatroom.entity.event;

/**
 * A favourites folder was deleted.
 */
public class DelMineStoreFolderEvent {

}
