/*
 * Exercises comments, follows and their Excel export, feedback, notices and messages through the
 * app and admin routes. Each test registers a fresh user and usually pairs it with the admin token
 * to show which actions are refused with 403 in the body and which the admin may perform. Unique
 * titles and per-user filters keep the listings limited to the rows each test creates.
 */
package com.soldalio;

import com.fasterxml.jackson.databind.JsonNode;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

// 任务17-22、25：评论、关注及导出、意见反馈、通告、消息
class SocialTest extends ApiTestSupport
{
    @Test
    void commentAddListNewestFirstGetAndRemoveWithPermission() throws Exception
    {
        String token = newUserToken();
        long opusId = publishWork(token, Map.of("title", "t"));
        call("POST", "/app/comment", token, Map.of("opusId", opusId, "content", "第一"));
        call("POST", "/app/comment", token, Map.of("opusId", opusId, "content", "第二"));
        // pageSize 1 returns only the first row, which the later checks show is the newest
        // comment.
        String list = "/app/comment/list?pageNum=1&pageSize=1&opusId=" + opusId;
        JsonNode page = call("GET", list, token);
        assertEquals(2, total(page));
        // The comment's userId is filled in from the login, since the body sent none.
        assertEquals(userId(token), page.at("/rows/0/userId").asLong());
        long id = page.at("/rows/0/id").asLong();
        assertEquals("第二", call("GET", "/app/comment/" + id, token).at("/data/content").asText());
        // The comment's own author is refused deletion through the app route; the admin succeeds,
        // leaving total 1.
        assertEquals(403, code(call("DELETE", "/app/comment/" + id, token)));
        assertEquals(200, code(call("DELETE", "/app/comment/" + id, adminToken())));
        assertEquals(1, total(call("GET", list, token)));
    }

    @Test
    void adminCommentsCarryNickNameAndWorkTitle() throws Exception
    {
        String token = newUserToken();
        String admin = adminToken();
        String title = uniqueName();
        // The nickname is set first so the admin comment list, which reports nickName and the work
        // title with each row, has a known value to compare.
        call("PUT", "/app/user/profile", token, Map.of("nickName", "评论人"));
        long opusId = publishWork(token, Map.of("title", title));
        call("POST", "/app/comment", token, Map.of("opusId", opusId, "content", "c"));
        JsonNode row = call("GET", "/admin/comment/list?opusId=" + opusId, admin).at("/rows/0");
        assertEquals(List.of("评论人", title), List.of(row.get("nickName").asText(), row.get("title").asText()));
        long id = row.get("id").asLong();
        assertEquals(title, call("GET", "/admin/comment/" + id, admin).at("/data/title").asText());
        assertEquals(200, code(call("DELETE", "/admin/comment/" + id, admin)));
        assertEquals(0, total(call("GET", "/admin/comment/list?opusId=" + opusId, admin)));
    }

    @Test
    void followAddListGetEditAndRemove() throws Exception
    {
        String token = newUserToken();
        long me = userId(token);
        // The follow body names the followed user as userId and the caller as fansId, both chosen
        // by the client.
        call("POST", "/app/fans", token, Map.of("userId", userId(newUserToken()), "fansId", me));
        JsonNode list = call("GET", "/app/fans/list?fansId=" + me, token);
        assertEquals(1, total(list));
        long id = list.at("/rows/0/id").asLong();
        // The edit moves the follow to user 1, and fetching the record shows the change.
        assertEquals(200, code(call("PUT", "/app/fans", token, Map.of("id", id, "userId", 1))));
        assertEquals(1, call("GET", "/app/fans/" + id, token).at("/data/userId").asLong());
        assertEquals(200, code(call("DELETE", "/app/fans/" + id, token)));
        assertEquals(0, total(call("GET", "/app/fans/list?fansId=" + me, token)));
    }

    @Test
    void exportWritesAnXlsxOfTheListedFans() throws Exception
    {
        String token = newUserToken();
        String me = String.valueOf(userId(token));
        call("POST", "/app/fans", token, Map.of("userId", 1, "fansId", me));
        // The export is read as raw bytes because the reply is a workbook, not JSON; fansId goes
        // as a request parameter rather than a JSON body.
        byte[] xlsx = mockMvc.perform(MockMvcRequestBuilders.post("/app/fans/export").param("fansId", me)
                .header("Authorization", "Bearer " + token)).andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx)))
        {
            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is zero-based, so 1 means a header row plus one data row. The third
            // cell holds the fansId header, then the caller's id.
            assertEquals(1, sheet.getLastRowNum());
            assertEquals(List.of("fansId", me), List.of(sheet.getRow(0).getCell(2).getStringCellValue(), sheet.getRow(1).getCell(2).getStringCellValue()));
        }
    }

    @Test
    void feedbackAddThenListEditRemoveWithPermission() throws Exception
    {
        String token = newUserToken();
        String admin = adminToken();
        String list = "/admin/feedback/list?userId=" + userId(token);
        call("POST", "/app/feedback", token, Map.of("content", "建议"));
        // A plain user may add feedback but is refused the feedback list.
        assertEquals(403, code(call("GET", "/app/feedback/list", token)));
        long id = call("GET", list, admin).at("/rows/0/id").asLong();
        assertEquals(200, code(call("PUT", "/admin/feedback", admin, Map.of("id", id, "reply", "已处理"))));
        assertEquals("已处理", call("GET", list, admin).at("/rows/0/reply").asText());
        // The admin can delete through the app route as well.
        assertEquals(200, code(call("DELETE", "/app/feedback/" + id, admin)));
        assertEquals(0, total(call("GET", list, admin)));
    }

    @Test
    void noticesToEveryoneOrToMeAndTheNewestOne() throws Exception
    {
        String token = newUserToken();
        String admin = adminToken();
        // A plain user is refused posting notices.
        assertEquals(403, code(call("POST", "/app/notify", token, Map.of("title", "t"))));
        String everyone = uniqueName();
        String mine = uniqueName();
        String other = uniqueName();
        call("POST", "/app/notify", admin, Map.of("title", everyone, "content", "c"));
        call("POST", "/app/notify", admin, Map.of("title", mine, "content", "c", "userId", userId(token)));
        // Three notices: one with no userId, one to the caller and one to user 1.
        call("POST", "/app/notify", admin, Map.of("title", other, "content", "c", "userId", 1));
        for (String title : List.of(everyone, mine, other))
        {
            // The caller sees the notice to everyone and the one addressed to them, but not the
            // one to user 1.
            assertEquals(title.equals(other) ? 0 : 1, total(call("GET", "/app/notify/list?title=" + title, token)));
        }
        // The newest-notice endpoint returns the last one posted, even though it is addressed to
        // user 1 and hidden from the caller's list.
        JsonNode newest = call("GET", "/app/notify", token).get("data");
        assertEquals(other, newest.get("title").asText());
        assertEquals(200, code(call("PUT", "/app/notify", admin, Map.of("id", newest.get("id"), "content", "改"))));
        assertEquals(200, code(call("DELETE", "/app/notify/" + newest.get("id"), admin)));
    }

    @Test
    void messagesListMineCountAndEditRemoveWithPermission() throws Exception
    {
        String token = newUserToken();
        String admin = adminToken();
        long me = userId(token);
        // The caller is opusUserId only in the first message; the count of 1 and the first row 给我
        // show the caller's messages are the ones addressed to them that way.
        call("POST", "/app/message", token, Map.of("userId", 1, "opusUserId", me, "content", "给我"));
        call("POST", "/app/message", token, Map.of("userId", me, "opusUserId", 1, "content", "给别人"));
        assertEquals(1, call("GET", "/app/message/count", token).get("data").asInt());
        JsonNode list = call("GET", "/app/message/list?pageNum=1&pageSize=10", token);
        assertEquals("给我", list.at("/rows/0/content").asText());
        long id = list.at("/rows/0/id").asLong();
        // The caller may not edit even a message addressed to them, while the admin may.
        assertEquals(403, code(call("PUT", "/app/message", token, Map.of("id", id, "content", "x"))));
        assertEquals(200, code(call("PUT", "/app/message", admin, Map.of("id", id, "content", "x"))));
        assertEquals(200, code(call("DELETE", "/app/message/" + id, admin)));
        // After the admin deletes it, the caller's count drops back to 0.
        assertEquals(0, call("GET", "/app/message/count", token).get("data").asInt());
    }
}
