/*
 * Helpers that take a file name's extension and save an upload into the JVM temp directory under a
 * chosen name.
 */
package com.soldalio.common.utils.file;

import com.soldalio.common.utils.StringUtils;
import org.springframework.web.multipart.MultipartFile;

import java.io.File;
import java.io.IOException;

/**
 * 文件处理工具类
 */
public class FileUtils
{
    // 获取文件扩展名，没有扩展名时为空串
    public static String getExtensionName(String filename)
    {
        // Takes the text after the last dot and keeps its case; for example, "clip.final.MP4"
        // gives "MP4".
        return StringUtils.substringAfterLast(filename, ".");
    }

    // MultipartFile 存为临时目录下的文件
    public static File multipartFileToFile(MultipartFile file, String fileName) throws IOException
    {
        File target = new File(System.getProperty("java.io.tmpdir"), fileName);
        file.transferTo(target);
        return target;
    }
}
