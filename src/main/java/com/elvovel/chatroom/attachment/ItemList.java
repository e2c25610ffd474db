/*
 * Gson target for a list message, each entry with a name, a count and a rank.
 */
package com.elvovel.chatroom.attachment;

import java.util.List;

public class ItemList {
    public List<ItemEntry> items;

    public static class ItemEntry {
        public String name;
        public int count;
        public int rank;
    }
}
