/*
 * Gson target for a configuration message: a title plus one key and value pair.
 */
package com.elvovel.chatroom.attachment;

public class ConfigData {
    public String title;
    public ConfigItem item;

    public static class ConfigItem {
        public String key;
        public String value;
    }
}
