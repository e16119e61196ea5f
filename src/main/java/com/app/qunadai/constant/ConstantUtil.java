/*
 * Path names for image cache, image and download folders; only IMAGE_CACHE carries leading and
 * trailing slashes.
 */
package com.app.qunadai.constant;

public class ConstantUtil {

    /**
     * 图片加载的缓存文件夹名称
     */
    public static final String IMAGE_CACHE = "/qunadai/cache/";
    /**
     * 图片的目录文件名
     */
    public static final String IMAGE_DIR = "qunadai/image";
    /**
     * 下载的缓存目录
     */
    public static final String DOWNLOAD_CACHE = "qunadai/download";

}
