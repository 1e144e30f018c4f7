/*
 * Exercises works end to end: uploading video and cover files, publishing, approval, public and
 * personal listings, likes, collections, the seeded classify list and play logs. Each test
 * registers its own user and filters by unique titles, so tests do not see each other's data.
 * Several checks compare the code field in the JSON body, because the helper ignores the HTTP
 * status.
 */
package com.soldalio;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.net.URL;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// 任务10-16、23、24：作品、点赞、收藏、视频分组、播放记录
class OpusTest extends ApiTestSupport
{
    @Test
    void uploadVideoAndCoverStoreTheFileOnOss() throws Exception
    {
        String token = newUserToken();
        byte[] content = "video-bytes".getBytes();
        // Both the app and admin upload routes are exercised with the same ordinary user token.
        for (String base : List.of("/app/opus", "/admin/opus"))
        {
            String video = upload(base + "/upload", token, "videofile", "v.mp4", content).at("/data/url").asText();
            String cover = upload(base + "/uploadCover", token, "coverfile", "c.png", content).at("/data/url").asText();
            assertTrue(video.contains("/video/") && cover.contains("/cover/"));
            // Reading the returned URL back checks that the exact bytes were stored.
            assertArrayEquals(content, new URL(video).openStream().readAllBytes());
            // A .exe name is refused by its suffix; the message is matched by substring.
            assertTrue(message(upload(base + "/upload", token, "videofile", "v.exe", content)).contains("后缀[exe]不正确"));
        }
    }

    @Test
    void publishTakesTheOwnerFromTheLoginAndWaitsForApproval() throws Exception
    {
        String token = newUserToken();
        // The body tries to set userId 1 and approveState "0"; the reply shows the server replaced
        // both with the caller's id and "1".
        JsonNode work = call("POST", "/app/opus", token, Map.of("title", "t", "userId", 1, "approveState", "0")).get("data");
        assertTrue(work.get("id").asLong() > 0);
        assertEquals(userId(token), work.get("userId").asLong());
        assertEquals("1", work.get("approveState").asText());
        // A work published through the admin route belongs to the admin, whose user id is 1.
        assertEquals(1, call("POST", "/admin/opus", adminToken(), Map.of("title", "t")).at("/data/userId").asLong());
    }

    @Test
    void publicListShowsApprovedWorksWithTheCallersLike() throws Exception
    {
        String token = newUserToken();
        String title = uniqueName();
        long id = publishWork(token, Map.of("title", title));
        long other = publishWork(token, Map.of("title", uniqueName()));
        String list = "/app/opus/list?title=" + title;
        // Before approval the work exists but does not appear in the public list.
        assertEquals(0, total(call("GET", list, null)));
        // Both ids are approved in one request as a comma-separated path segment.
        call("POST", "/admin/opus/approve/" + id + "," + other, adminToken());
        // Without a token isLike is null; once the caller likes the work, the same query with the
        // token reports true.
        assertTrue(call("GET", list, null).at("/rows/0/isLike").isNull());
        call("POST", "/app/like", token, Map.of("opusId", id));
        assertTrue(call("GET", list, token).at("/rows/0/isLike").asBoolean());
        assertEquals(title, call("GET", "/app/opus/" + id, token).at("/data/title").asText());
        JsonNode more = call("GET", "/app/opus/more/" + id, token).get("data");
        // With two approved works by the same author, more for one returns just the other.
        assertEquals(1, more.size());
        assertEquals(other, more.at("/0/id").asLong());
        // addPlayCount needs no token and raises playCount from 0 to 1.
        call("GET", "/app/opus/addPlayCount/" + id, null);
        assertEquals(1, call("GET", "/app/opus/" + id, token).at("/data/playCount").asInt());
    }

    @Test
    void myOpusListsOnlyMyWorksNewestFirstPaged() throws Exception
    {
        String token = newUserToken();
        publishWork(token, Map.of("title", "a"));
        long newest = publishWork(token, Map.of("title", "b"));
        // pageSize 1 keeps one row while total still counts both; that row is the later work, so
        // the list is newest first.
        JsonNode page = call("GET", "/app/opus/myOpus?pageNum=1&pageSize=1", token);
        assertEquals(2, total(page));
        assertEquals(1, page.get("rows").size());
        assertEquals(newest, page.at("/rows/0/id").asLong());
    }

    @Test
    void moderationNeedsPermissionAndRemovingHidesTheWork() throws Exception
    {
        String token = newUserToken();
        String admin = adminToken();
        String title = uniqueName();
        long id = publishWork(token, Map.of("title", uniqueName()));
        // A plain user gets 403 in the body both for the app edit and for the admin list.
        assertEquals(403, code(call("PUT", "/app/opus", token, Map.of("id", id, "title", title))));
        assertEquals(403, code(call("GET", "/admin/opus/list", token)));
        // After the admin sets approveState "0" the work shows in the public list, so "0" is the
        // approved state and the "1" set on publish is pending.
        assertEquals(200, code(call("PUT", "/admin/opus", admin, Map.of("id", id, "title", title, "approveState", "0"))));
        assertEquals(title, call("GET", "/admin/opus/" + id, admin).at("/data/title").asText());
        assertEquals(1, total(call("GET", "/app/opus/list?title=" + title, null)));
        // Deleting hides the work from the public list, but the admin list still shows the row,
        // now with status "2".
        assertEquals(200, code(call("DELETE", "/admin/opus/" + id, admin)));
        assertEquals(0, total(call("GET", "/app/opus/list?title=" + title, null)));
        assertEquals("2", call("GET", "/admin/opus/list?title=" + title, admin).at("/rows/0/status").asText());
    }

    @Test
    void likeFillsInTheOwnerAndIsRefusedTwice() throws Exception
    {
        String author = newUserToken();
        String fan = newUserToken();
        long id = publishWork(author, Map.of("title", "t"));
        assertEquals(200, code(call("POST", "/app/like", fan, Map.of("opusId", id))));
        assertEquals("已经点赞过该作品", message(call("POST", "/app/like", fan, Map.of("opusId", id))));
        // The author's like total is 1, from the fan's single accepted like.
        assertEquals(1, call("GET", "/app/user/profile/getUserStatisticsInfo", author).at("/data/userOpusCoverLikeNum").asInt());
    }

    @Test
    void collectOnceThenListGetAndRemove() throws Exception
    {
        String token = newUserToken();
        long opusId = publishWork(token, Map.of("title", "t"));
        assertEquals(200, code(call("POST", "/app/collect", token, Map.of("opusId", opusId))));
        assertEquals("已经收藏过该作品", message(call("POST", "/app/collect", token, Map.of("opusId", opusId))));
        JsonNode list = call("GET", "/app/collect/list?pageNum=1&pageSize=10", token);
        assertEquals(1, total(list));
        // The collect record has its own id; fetching by that id returns the work id it points to.
        long id = list.at("/rows/0/id").asLong();
        assertEquals(opusId, call("GET", "/app/collect/" + id, token).at("/data/opusId").asLong());
        assertEquals(200, code(call("DELETE", "/app/collect/" + id, token)));
        // Without paging parameters the list still reports total.
        assertEquals(0, total(call("GET", "/app/collect/list", token)));
    }

    @Test
    void classifyListHoldsTheSeededRows() throws Exception
    {
        // Relies on seed data whose first classify row is named 推荐.
        assertEquals("推荐", call("GET", "/app/classify/list", newUserToken()).at("/data/0/name").asText());
    }

    @Test
    void playLogCopiesTheWorkAndListsMine() throws Exception
    {
        String token = newUserToken();
        // The play log keeps copies of the work's title, playUrl and coverImg, which the list
        // reads back below.
        long id = publishWork(token, Map.of("title", "片名", "playUrl", "http://oss.test/v.mp4", "coverImg", "http://oss.test/c.jpg"));
        assertEquals(200, code(call("POST", "/app/play/log", token, Map.of("opusId", id))));
        // -1 matches no work, so logging is refused.
        assertEquals("作品不存在", message(call("POST", "/app/play/log", token, Map.of("opusId", -1))));
        JsonNode list = call("GET", "/app/play/log/list?pageNum=1&pageSize=5", token);
        assertEquals(1, total(list));
        JsonNode row = list.at("/rows/0");
        assertEquals(List.of("片名", "http://oss.test/v.mp4", "http://oss.test/c.jpg"),
                List.of(row.get("title").asText(), row.get("playUrl").asText(), row.get("coverImg").asText()));
    }
}
