/*
 * Checks the app account endpoints end to end over HTTP: registration, account and phone login,
 * profile reads and edits, phone binding, password change, image upload and per-user statistics.
 * Each test creates fresh users with unique names or phones so runs do not collide, and it writes
 * captcha codes straight into Redis under the keys the endpoints read.
 */
package com.soldalio;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.net.URL;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// 任务1-9：注册、登录、个人信息
class AccountTest extends ApiTestSupport
{
    private static String uniquePhone()
    {
        // Adds the low ten digits of the nanosecond clock to 10000000000; for example, a reading
        // of 5001234567890 gives 11234567890.
        return String.valueOf(10000000000L + System.nanoTime() % 10000000000L);
    }

    private String profileMessage(String token, Map<String, Object> user) throws Exception
    {
        return message(call("PUT", "/app/user/profile", token, user));
    }

    /**
     * A second registration of the same name must fail with the exists message, a missing password
     * must be refused, and the stored password must carry the $2a$ BCrypt prefix.
     */
    @Test
    void registerStoresBcryptPasswordAndRefusesEmptyOrTakenName() throws Exception
    {
        String username = uniqueName();
        Map<String, Object> body = Map.of("username", username, "password", "pw1");
        assertEquals(200, code(call("POST", "/app/register", null, body)));
        assertEquals("保存用户'" + username + "'失败，注册账号已存在", message(call("POST", "/app/register", null, body)));
        assertEquals("用户密码不能为空", message(call("POST", "/app/register", null, Map.of("username", uniqueName()))));
        assertTrue(call("GET", "/app/getInfo", login(username, "pw1")).at("/user/password").asText().startsWith("$2a$"));
    }

    @Test
    void accountLoginReadsCaptchaOnceAndChecksPassword() throws Exception
    {
        String username = uniqueName();
        call("POST", "/app/register", null, Map.of("username", username, "password", "pw1"));
        String uuid = uniqueName();
        // The stored code is lowercase while the request sends AB12, so a pass shows that the
        // check ignores case.
        redisTemplate.opsForValue().set("captcha_codes:" + uuid, "ab12");
        Map<String, Object> body = Map.of("loginType", "account", "username", username, "password", "pw1", "code", "AB12", "uuid", uuid);
        // A 36-character token, the length of a UUID string, marks a successful login.
        assertEquals(36, call("POST", "/app/login", null, body).get("token").asText().length());
        // Reusing the same uuid fails, so each code can be read only once.
        assertEquals("验证码错误", message(call("POST", "/app/login", null, body)));
        assertEquals("验证码错误", message(accountLogin(username, "pw1", "ab12", "zz99")));
        // With equal code arguments the captcha passes, and the wrong password is what gets
        // reported.
        assertEquals("用户不存在/密码错误", message(accountLogin(username, "bad", "ab12", "ab12")));
    }

    @Test
    void phoneLoginUsesCodeFromRedisAndOtherTypesAreRefused() throws Exception
    {
        String token = newUserToken();
        String phone = uniquePhone();
        // The phone is bound through the profile first, so the phone login has an account to find.
        call("PUT", "/app/user/profile", token, Map.of("phonenumber", phone));
        redisTemplate.opsForValue().set("captcha_phone_codes:" + phone, "5678");
        JsonNode result = call("POST", "/app/login", null, Map.of("loginType", "phone", "phone", phone, "code", "5678"));
        // Comparing user ids requires the phone login to land on the same account.
        assertEquals(userId(token), userId(result.get("token").asText()));
        assertEquals("登录类型不正确！！！", message(call("POST", "/app/login", null, Map.of("loginType", "wechat"))));
    }

    @Test
    void getInfoAndProfileAnswerTheLoginUserAndNeedAToken() throws Exception
    {
        String username = uniqueName();
        call("POST", "/app/register", null, Map.of("username", username, "password", "pw1"));
        String token = login(username, "pw1");
        assertEquals(username, call("GET", "/app/getInfo", token).at("/user/userName").asText());
        assertEquals(username, call("GET", "/app/user/profile", token).at("/data/userName").asText());
        // Without a token, the profile read must answer 401.
        assertEquals(401, code(call("GET", "/app/user/profile", null)));
    }

    @Test
    void editProfileUpdatesTheCacheAndRefusesAnotherUsersPhoneOrEmail() throws Exception
    {
        String phone = uniquePhone();
        String email = uniqueName() + "@mail.test";
        // A first user claims the phone and the email, so the second user's attempts to use them
        // collide.
        call("PUT", "/app/user/profile", newUserToken(), Map.of("phonenumber", phone, "email", email));
        String token = newUserToken();
        assertEquals("操作成功", profileMessage(token, Map.of("nickName", "新昵称")));
        // Reading getInfo with the same token shows the new nickname, so the cached login user was
        // updated.
        assertEquals("新昵称", call("GET", "/app/getInfo", token).at("/user/nickName").asText());
        assertTrue(profileMessage(token, Map.of("phonenumber", phone)).endsWith("失败，手机号码已存在"));
        assertTrue(profileMessage(token, Map.of("email", email)).endsWith("失败，邮箱账号已存在"));
    }

    @Test
    void bindPhoneChecksTheCodeAndSavesThePhone() throws Exception
    {
        String token = newUserToken();
        String phone = uniquePhone();
        redisTemplate.opsForValue().set("captcha_phone_codes:" + phone, "1111");
        assertEquals("验证码错误", message(call("POST", "/app/user/profile/bindPhone", token, Map.of("phone", phone, "code", "2222"))));
        assertEquals("验证码错误", message(call("POST", "/app/user/profile/bindPhone", token, Map.of("phone", phone))));
        // Written again so the success case does not depend on whether the failed attempts used up
        // the code.
        redisTemplate.opsForValue().set("captcha_phone_codes:" + phone, "1111");
        assertEquals(200, code(call("POST", "/app/user/profile/bindPhone", token, Map.of("phone", phone, "code", "1111"))));
        assertEquals(phone, call("GET", "/app/user/profile", token).at("/data/phonenumber").asText());
    }

    @Test
    void updatePwdChecksTheOldPasswordAndTheNewOneLogsIn() throws Exception
    {
        String username = uniqueName();
        call("POST", "/app/register", null, Map.of("username", username, "password", "pw1"));
        String token = login(username, "pw1");
        assertEquals("修改密码失败，旧密码错误", message(call("PUT", "/app/user/profile/updatePwd?oldPassword=bad&newPassword=pw2", token)));
        assertEquals(200, code(call("PUT", "/app/user/profile/updatePwd?oldPassword=pw1&newPassword=pw2", token)));
        // Logging in with the new password must give the same user id.
        assertEquals(userId(token), userId(login(username, "pw2")));
    }

    @Test
    void avatarAndHeadImageAreStoredThroughOssAndOnlyImagesPass() throws Exception
    {
        String token = newUserToken();
        byte[] image = "image-bytes".getBytes();
        String avatar = upload("/app/user/profile/avatar", token, "avatarfile", "a.png", image).get("imgUrl").asText();
        String headImg = upload("/app/user/profile/headImg", token, "headfile", "h.jpg", image).get("imgUrl").asText();
        JsonNode user = call("GET", "/app/user/profile", token).get("data");
        assertEquals(avatar, user.get("avatar").asText());
        assertEquals(headImg, user.get("headImg").asText());
        // Fetching the returned URL must give back the uploaded bytes, and an mp4 name is then
        // refused by its extension.
        assertArrayEquals(image, new URL(avatar).openStream().readAllBytes());
        assertTrue(message(upload("/app/user/profile/avatar", token, "avatarfile", "a.mp4", image)).contains("后缀[mp4]不正确"));
    }

    @Test
    void statisticsCountWorksLikesFollowingAndFans() throws Exception
    {
        String author = newUserToken();
        String fan = newUserToken();
        long fanId = userId(fan);
        call("POST", "/app/like", fan, Map.of("opusId", publishWork(author, Map.of("title", "t"))));
        // The fan follows the author, so the author gains one fan and the fan one followed user.
        call("POST", "/app/fans", fan, Map.of("userId", userId(author), "fansId", fanId));
        JsonNode stats = call("GET", "/app/user/profile/getUserStatisticsInfo", author).get("data");
        // Exact JSON equality also rules out extra fields; userCoverFansNum is 0 because the
        // author follows nobody.
        assertEquals(objectMapper.readTree("{\"userCoverFansNum\":0,\"userOpusCoverLikeNum\":1,\"userOpusNum\":1,\"userFansNum\":1}"), stats);
        // Asked about the fan, userCoverFansNum is 1, which shows that it counts the users someone
        // follows.
        assertEquals(1, call("GET", "/app/user/profile/getUserStatisticsInfo?userId=" + fanId, author).at("/data/userCoverFansNum").asInt());
    }
}
