/*
 * Runs the configured ffmpeg to cut a cover frame from a video URL, or to merge a work's video
 * with its audio. The output goes to a uniquely named file in the system temp folder, which is
 * then uploaded; a merge also stores the uploaded URL as the work's play address. Both public
 * methods go through runAndUpload and report a null result as an error.
 */
package com.soldalio.system.service.impl;

import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.utils.StringUtils;
import com.soldalio.common.utils.file.FileUploadUtils;
import com.soldalio.system.domain.AppUserOpus;
import com.soldalio.system.domain.vo.FFmpegVo;
import com.soldalio.system.mapper.AppUserOpusMapper;
import com.soldalio.system.service.IFFmpegService;
import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * FFmpeg功能Service业务层处理
 */
@Service
public class FFmpegServiceImpl implements IFFmpegService
{
    /**
     * The executable placed first on every ffmpeg command line.
     */
    @Value("${ffmpeg.command}")
    private String ffmpegCommand;
    @Autowired
    private AppUserOpusMapper appUserOpusMapper;

    @Override
    public AjaxResult firstFrame(FFmpegVo ffmpegVo)
    {
        if (StringUtils.isEmpty(ffmpegVo.getVideoUrl()))
        {
            return AjaxResult.error("视频地址不能为空");
        }
        // The -frames:v 1 option stops after one video frame, giving ffmpegCommand -y -i <url>
        // -frames:v 1 <tmp>/<uuid>.jpg.
        Map<String, String> res = runAndUpload("cover", ".jpg", "-i", ffmpegVo.getVideoUrl(), "-frames:v", "1");
        return res == null ? AjaxResult.error("生成封面失败") : AjaxResult.success(res);
    }

    // 作品视频取画面、音频取声音，合成为mp4并更新作品播放地址
    @Override
    public AjaxResult mergeVideo(Long opusId)
    {
        AppUserOpus opus = appUserOpusMapper.selectById(opusId);
        if (opus == null || StringUtils.isEmpty(opus.getAudioUrl()))
        {
            return AjaxResult.error("作品不存在或没有音频");
        }
        // The maps take the first video stream of input 0 and the first audio stream of input 1,
        // and -shortest ends the output at the shorter of the two.
        Map<String, String> res = runAndUpload("video", ".mp4", "-i", opus.getPlayUrl(), "-i", opus.getAudioUrl(),
                "-map", "0:v:0", "-map", "1:a:0", "-shortest");
        if (res == null)
        {
            return AjaxResult.error("合成视频失败");
        }
        // The play address is replaced only after a successful upload, using the url entry of the
        // upload result.
        opus.setPlayUrl(res.get("url"));
        appUserOpusMapper.updateById(opus);
        return AjaxResult.success(res);
    }

    // 运行ffmpeg输出到临时文件并上传到OSS的folder目录，失败返回null
    @SneakyThrows
    private Map<String, String> runAndUpload(String folder, String suffix, String... args)
    {
        String fileName = UUID.randomUUID() + suffix;
        File output = new File(System.getProperty("java.io.tmpdir"), fileName);
        // The -y flag lets ffmpeg overwrite the output without prompting, and the output path is
        // added last as ffmpeg's output argument.
        List<String> command = new ArrayList<>(Arrays.asList(ffmpegCommand, "-y"));
        command.addAll(Arrays.asList(args));
        command.add(output.getPath());
        // Merging stderr into stdout and discarding it keeps ffmpeg from blocking on a full pipe
        // while waitFor is pending.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // A zero exit code is not enough on its own; the output file must also exist.
        if (process.waitFor() != 0 || !output.exists())
        {
            output.delete();
            return null;
        }
        return FileUploadUtils.uploadOssFile(fileName, output, folder);
    }
}
