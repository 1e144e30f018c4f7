/*
 * Stores every value as a string through StringRedisTemplate. setCacheObject writes an object as
 * Jackson JSON with an expiry, and the typed getter parses that JSON back. The untyped getter
 * returns the raw stored text, so a String saved through setCacheObject comes back from it still
 * wrapped in JSON quotes.
 */
package com.soldalio.common.core.redis;

import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

import java.util.concurrent.TimeUnit;

/**
 * redis工具类，对象存为JSON，字符串原样读取
 */
@Component
public class RedisCache
{
    @Autowired
    private StringRedisTemplate redisTemplate;
    @Autowired
    private ObjectMapper objectMapper;

    @SneakyThrows
    public void setCacheObject(String key, Object value, long timeout, TimeUnit timeUnit)
    {
        redisTemplate.opsForValue().set(key, objectMapper.writeValueAsString(value), timeout, timeUnit);
    }

    public Object getCacheObject(String key)
    {
        return redisTemplate.opsForValue().get(key);
    }

    @SneakyThrows
    public <T> T getCacheObject(String key, Class<T> clazz)
    {
        String text = redisTemplate.opsForValue().get(key);
        // A missing or expired key returns null here instead of being passed to Jackson.
        return text == null ? null : objectMapper.readValue(text, clazz);
    }

    public boolean deleteObject(String key)
    {
        // delete returns a Boolean that can be null, so Boolean.TRUE.equals maps both null and
        // false to false.
        return Boolean.TRUE.equals(redisTemplate.delete(key));
    }
}
