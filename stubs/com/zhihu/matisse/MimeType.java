// Stand-in for Matisse's MimeType (com.zhihu.matisse): ofImage() is the set of image types.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.Set;

public final class MimeType {

    final String mimeType;

    private MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> ofImage() {
        return Collections.singleton(new MimeType("image/*"));
    }
}
