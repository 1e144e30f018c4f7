/*
 * Exposes two FFmpeg endpoints under /app/ffmpeg, each forwarding straight to IFFmpegService and
 * returning the AjaxResult that the service builds, unchanged.
 */
package com.soldalio.web.controller.common;

import com.soldalio.common.core.controller.BaseController;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.system.domain.vo.FFmpegVo;
import com.soldalio.system.service.IFFmpegService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * FFmpeg功能 Controller
 *
 */
@RestController
@RequestMapping("/app/ffmpeg")
public class FFmpegController extends BaseController
{
    /**
     * Only firstFrame writes to this logger, recording the requested video URL.
     */
    private static final Logger log = LoggerFactory.getLogger(FFmpegController.class);
    @Autowired
    private IFFmpegService ffmpegService;

    /**
     * 生成视频第一帧封面
     */
    @PostMapping("/firstFrame")
    public AjaxResult firstFrame(@RequestBody FFmpegVo ffmpegVo) {
        // The request body is required, so ffmpegVo is bound before getVideoUrl is read for this
        // log line.
        log.info("firstFrame enter："+ffmpegVo.getVideoUrl());
        return ffmpegService.firstFrame(ffmpegVo);
    }

    /***
     * 合成视频
    */
    @GetMapping(value = "/mergeVideo/{id}")
    public AjaxResult mergeVideo(@PathVariable("id") Long opusId){
        // The path id is bound as a work id and passed straight to the service for merging.
        return ffmpegService.mergeVideo(opusId);
    }
}
