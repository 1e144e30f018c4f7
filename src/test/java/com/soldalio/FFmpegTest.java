/*
 * Checks the endpoints that take a video's first frame as a JPG cover and that merge a work's
 * video with its audio track, using real media. Clips are produced by running ffmpeg on lavfi
 * sources and uploaded through FileUploadUtils. Results are checked by running ffprobe against
 * their URLs, so both tools must be on the PATH. Each test also checks the messages for missing or
 * invalid input.
 */
package com.soldalio;

import com.soldalio.common.utils.file.FileUploadUtils;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// 任务26-27：用ffmpeg截取封面、合成视频
class FFmpegTest extends ApiTestSupport
{
    private static String run(String... command) throws Exception
    {
        // Stderr is discarded so the child cannot stall on a full error pipe; stdout is read to
        // the end before waitFor, and any non-zero exit fails the test.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(0, process.waitFor());
        return output;
    }

    // 按URL读取文件中各流的类型
    private static String streamTypes(String url) throws Exception
    {
        // With csv=p=0 ffprobe prints one codec type per line, so a file with video then audio
        // gives "video\naudio" after trimming.
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", url);
    }

    // 用ffmpeg生成一秒的媒体文件并放到OSS替身上
    private static String makeMedia(String source, String suffix) throws Exception
    {
        File file = new File(System.getProperty("java.io.tmpdir"), uniqueName() + suffix);
        // -y overwrites an existing file, -t 1 cuts the output to one second, and the suffix picks
        // the container.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", source, "-t", "1", file.getPath());
        return FileUploadUtils.uploadOssFile(file.getName(), file, "test").get("url");
    }

    @Test
    void firstFrameStoresAJpgCover() throws Exception
    {
        String token = newUserToken();
        String video = makeMedia("testsrc=size=64x48:rate=10", ".mp4");
        String cover = call("POST", "/app/ffmpeg/firstFrame", token, Map.of("videoUrl", video)).at("/data/url").asText();
        assertTrue(cover.contains("/cover/") && cover.endsWith(".jpg"));
        assertEquals("video", streamTypes(cover));
        assertEquals("视频地址不能为空", message(call("POST", "/app/ffmpeg/firstFrame", token, Map.of())));
        // A URL that points to no file makes cover generation fail with the generic message.
        assertEquals("生成封面失败", message(call("POST", "/app/ffmpeg/firstFrame", token, Map.of("videoUrl", video + ".missing"))));
    }

    @Test
    void mergeVideoJoinsPictureAndSoundIntoTheWork() throws Exception
    {
        String token = newUserToken();
        String video = makeMedia("testsrc=size=64x48:rate=10", ".mp4");
        long id = publishWork(token, Map.of("title", "t", "playUrl", video, "audioUrl", makeMedia("sine=frequency=440", ".m4a")));
        String merged = call("GET", "/app/ffmpeg/mergeVideo/" + id, token).at("/data/url").asText();
        // The merged file must hold a video stream followed by an audio stream, and the next check
        // shows it replaced the work's playUrl.
        assertEquals("video\naudio", streamTypes(merged));
        assertEquals(merged, call("GET", "/app/opus/" + id, token).at("/data/playUrl").asText());
        long silent = publishWork(token, Map.of("title", "t", "playUrl", video));
        assertEquals("作品不存在或没有音频", message(call("GET", "/app/ffmpeg/mergeVideo/" + silent, token)));
        // Id 0 matches no work and gets the same message as a work without audio.
        assertEquals("作品不存在或没有音频", message(call("GET", "/app/ffmpeg/mergeVideo/0", token)));
    }
}
