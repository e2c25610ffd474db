/*
 * Holds one mutable enabled boolean, set at construction and readable or replaceable afterwards.
 */
package com.elvovel.chatroom.chatroom.event;

public class EnabledFlag {
	private boolean enabled;
	public EnabledFlag(boolean enabled){
		this.enabled = enabled;
	}
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
	public boolean getEnabled(){
		return enabled;
	}
}
