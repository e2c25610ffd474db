/*
 * Pairs a list of room users with a title. The list is stored and returned exactly as passed, so
 * this holder and its callers share the same ArrayList.
 */
package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import java.util.ArrayList;

public class RoomUserList {
	private ArrayList<RoomUserBean> users;
	private String title;
	public RoomUserList(ArrayList<RoomUserBean> users, String title) {
		this.users = users;
		this.title = title;
	}
	public ArrayList<RoomUserBean> getUsers() {
		return users;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public void setUsers(ArrayList<RoomUserBean> users){
		this.users = users;
	}
	public String getTitle() {
		return title;
	}
}
