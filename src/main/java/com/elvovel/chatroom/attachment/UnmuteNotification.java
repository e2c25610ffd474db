/*
 * Carries an unmute notification as its raw JSON and as a MessageBean that parseJson maps from the
 * parsed payload with Gson. Sending parses the raw string again, so setMessage does not change
 * what toJson produces, and an invalid string leaves only the type.
 */
package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.MessageBean;
import org.json.JSONException;
import org.json.JSONObject;

public class UnmuteNotification extends BaseNotification {
	public UnmuteNotification(String type, String json) {
		super(type);
		this.json = json;
	}

	String json;
	public void setMessage(MessageBean message) {
		this.message = message;
	}

	MessageBean message;


	@Override
	protected JSONObject buildJson() {
		JSONObject payload = null;
		try {
			payload = new JSONObject(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payload;
	}

	@Override
	protected void parseJson(JSONObject jsonPayload) {
		message = new Gson().fromJson(jsonPayload.toString(), MessageBean.class);
	}

	public MessageBean getMessage() {
		return message;
	}
}
