/*
 * Carries one enabled boolean; the constructor sets it and setEnabled later replaces it.
 */
package com.elvovel.chatroom.chatroom.event;

public class EnabledToggle {
	private boolean enabled;
	public EnabledToggle(boolean enabled){
		this.enabled = enabled;
	}
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
	public boolean getEnabled(){
		return enabled;
	}
}
