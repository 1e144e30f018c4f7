/*
 * Checks the extensions of uploaded files and puts local files into an OSS bucket, returning a URL
 * built from the endpoint, bucket and key. The endpoint, bucket and credentials come from Spring
 * properties through an Environment held in a static field. The static methods therefore work only
 * after this component has been constructed. uploadOssFile takes over the file it is given and
 * deletes it.
 */
package com.soldalio.common.utils.file;

import com.aliyun.oss.ClientBuilderConfiguration;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.soldalio.common.exception.ServiceException;
import com.soldalio.common.utils.StringUtils;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传工具类
 */
@Component
public class FileUploadUtils
{
    private static Environment env;

    public FileUploadUtils(Environment env)
    {
        FileUploadUtils.env = env;
    }

    // 校验文件扩展名
    public static void assertAllowed(MultipartFile file, String[] allowedExtension)
    {
        String fileName = file.getOriginalFilename();
        String extension = FileUtils.getExtensionName(fileName);
        // The check ignores case, so "PNG" passes against IMAGE_EXTENSION. A name with no dot
        // gives an empty extension, which matches no list entry.
        if (Arrays.stream(allowedExtension).noneMatch(extension::equalsIgnoreCase))
        {
            throw new ServiceException("文件[" + fileName + "]后缀[" + extension + "]不正确，请上传" + Arrays.toString(allowedExtension) + "格式");
        }
    }

    // 上传文件到OSS的 folder/fileName，上传后删除本地临时文件
    public static Map<String, String> uploadOssFile(String fileName, File file, String folder)
    {
        String endpoint = env.getProperty("oss.endpoint");
        String bucketName = env.getProperty("oss.bucketName");
        // For example, folder "video" and fileName "a.mp4" give key "video/a.mp4".
        String key = folder + "/" + fileName;
        ClientBuilderConfiguration conf = new ClientBuilderConfiguration();
        conf.setSLDEnabled(true);
        OSS ossClient = new OSSClientBuilder().build(endpoint, env.getProperty("oss.accessKeyId"), env.getProperty("oss.accessKeySecret"), conf);
        try
        {
            ossClient.putObject(bucketName, key, file);
        }
        finally
        {
            // The finally block shuts the client down and deletes the local file whether putObject
            // succeeds or throws, so no temp file is left behind either way.
            ossClient.shutdown();
            file.delete();
        }
        Map<String, String> res = new HashMap<>();
        // removeEnd avoids a double slash: endpoint "oss-host/" with bucket "b" and key
        // "video/a.mp4" gives "oss-host/b/video/a.mp4".
        res.put("url", StringUtils.removeEnd(endpoint, "/") + "/" + bucketName + "/" + key);
        res.put("fileName", fileName);
        return res;
    }
}
