package com.elvovel.chatroom.entity.event;

/**
 * Create a favourites folder.
 */
public class CreateFolderEvent {

}
