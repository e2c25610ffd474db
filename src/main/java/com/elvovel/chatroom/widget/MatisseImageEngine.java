package com.elvovel.chatroom.widget;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the photo picker (util.ImagePickerHelper).
 */
public class MatisseImageEngine implements ImageEngine {
}
