/*
 * Drives the application's HTTP endpoints in-process through MockMvc and reads each reply as a
 * JSON tree for the API test classes. Every request goes through call or upload into perform,
 * which adds a Bearer header when a token is given and parses the UTF-8 body. The login helpers
 * first write a captcha entry into Redis under a fresh random key and send that key with the login
 * body. newUserToken chains register and login. Small static accessors pull code, msg and total
 * out of replies.
 */
package com.soldalio;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

// 经由真实控制器、MariaDB、Redis 和 OSS 替身调用接口的测试基类
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestSupport
{
    @Autowired
    protected MockMvc mockMvc;
    @Autowired
    protected StringRedisTemplate redisTemplate;
    @Autowired
    protected ObjectMapper objectMapper;

    /**
     * Built from System.nanoTime, giving values such as u83459120044 that serve as fresh usernames
     * and titles, so tests can filter by them without clearing data.
     */
    protected static String uniqueName()
    {
        return "u" + System.nanoTime();
    }

    // 注册一个新用户并登录，返回令牌
    protected String newUserToken() throws Exception
    {
        String username = uniqueName();
        // The register reply is ignored; a failed registration only shows up when login finds no
        // token.
        call("POST", "/app/register", null, Map.of("username", username, "password", "pw1"));
        return login(username, "pw1");
    }

    protected String adminToken() throws Exception
    {
        // Needs the admin account to already exist in the test database.
        return login("admin", "admin123");
    }

    protected String login(String username, String password) throws Exception
    {
        // The stored captcha and the submitted code differ only in letter case, so this works only
        // if the server accepts that. If login is refused there is no token field, get returns
        // null and asText throws, failing the test here.
        return accountLogin(username, password, "Ab12", "ab12").get("token").asText();
    }

    // 验证码放进Redis后按账号登录
    protected JsonNode accountLogin(String username, String password, String captcha, String code) throws Exception
    {
        // A new UUID per login keeps captcha entries apart. The entry must be written before the
        // request, because the same key travels as uuid in the login body.
        String uuid = UUID.randomUUID().toString();
        redisTemplate.opsForValue().set("captcha_codes:" + uuid, captcha);
        // Map.of throws on null values, so none of the arguments may be null.
        return call("POST", "/app/login", null, Map.of("loginType", "account", "username", username, "password", password, "code", code, "uuid", uuid));
    }

    protected long userId(String token) throws Exception
    {
        // at() with a JSON Pointer yields a missing node instead of null when the path is absent,
        // and asLong then gives 0, so a bad token returns user id 0 rather than throwing.
        return call("GET", "/app/getInfo", token).at("/user/userId").asLong();
    }

    // 发布一个作品，返回作品id
    protected long publishWork(String token, Map<String, Object> work) throws Exception
    {
        // As with userId, a refused publish gives 0 here instead of an exception.
        return call("POST", "/app/opus", token, work).at("/data/id").asLong();
    }

    protected static int code(JsonNode result)
    {
        // get returns null for an absent field, so these three accessors throw
        // NullPointerException when the reply lacks code, msg or total.
        return result.get("code").asInt();
    }

    protected static String message(JsonNode result)
    {
        return result.get("msg").asText();
    }

    protected static int total(JsonNode table)
    {
        return table.get("total").asInt();
    }

    protected JsonNode call(String method, String url, String token) throws Exception
    {
        return call(method, url, token, null);
    }

    protected JsonNode call(String method, String url, String token, Object body) throws Exception
    {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.request(HttpMethod.valueOf(method), url).contentType(MediaType.APPLICATION_JSON);
        // A null body sends no content; the GET and DELETE calls use the three-argument overload
        // for this.
        if (body != null)
        {
            request.content(objectMapper.writeValueAsString(body));
        }
        return perform(request, token);
    }

    protected JsonNode upload(String url, String token, String part, String fileName, byte[] content) throws Exception
    {
        // The part is given no content type, so only its file name and bytes reach the server; the
        // suffix checks in the tests depend on the file name.
        return perform(MockMvcRequestBuilders.multipart(url).file(new MockMultipartFile(part, fileName, null, content)), token);
    }

    private JsonNode perform(MockHttpServletRequestBuilder request, String token) throws Exception
    {
        // Without a token the request is anonymous, as used for public endpoints.
        if (token != null)
        {
            request.header("Authorization", "Bearer " + token);
        }
        // The HTTP status is not checked; only the JSON body is returned, decoded as UTF-8 because
        // tests compare Chinese messages.
        return objectMapper.readTree(mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }
}
