/*
 * Lower-case extension lists passed to FileUploadUtils.assertAllowed, which compares them ignoring
 * case.
 */
package com.soldalio.common.utils.file;

/**
 * 媒体类型工具类
 */
public class MimeTypeUtils
{
    public static final String[] IMAGE_EXTENSION = { "bmp", "gif", "jpg", "jpeg", "png" };

    public static final String[] VIDEO_EXTENSION = { "mp4", "avi", "rmvb", "mov" };
}
