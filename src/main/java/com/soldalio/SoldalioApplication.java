/*
 * Starts the Spring Boot application and registers each MyBatis mapper interface in the system
 * mapper package. It also exposes a PageHelper interceptor bean, which lets PageUtils.startPage
 * page the next query that runs.
 */
package com.soldalio;

import com.github.pagehelper.PageInterceptor;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 启动程序
 */
@SpringBootApplication
@MapperScan("com.soldalio.system.mapper")
public class SoldalioApplication
{
    public static void main(String[] args)
    {
        SpringApplication.run(SoldalioApplication.class, args);
    }

    // PageHelper分页插件，由MyBatis-Plus注册到SqlSessionFactory
    @Bean
    public PageInterceptor pageInterceptor()
    {
        return new PageInterceptor();
    }
}
