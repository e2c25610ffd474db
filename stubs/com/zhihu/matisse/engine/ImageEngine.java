// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): the image loader a selection is
// given. The stand-in's picker is the system one, which draws its own thumbnails, so nothing is
// called on it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
