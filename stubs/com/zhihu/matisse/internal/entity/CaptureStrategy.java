// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity): where camera shots
// go (public folder or not, and the FileProvider authority).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
