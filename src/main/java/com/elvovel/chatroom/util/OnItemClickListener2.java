/*
 * Callback that receives only the position of a clicked item.
 */
package com.elvovel.chatroom.util;

public interface OnItemClickListener2 {
    void  onClick(int position);
}
