/*
 * Builds a stateless Spring Security chain that authenticates by Bearer token. A filter placed
 * before the username/password filter looks the token up through TokenService. When it finds a
 * LoginUser, it puts that user into the security context. The filter continues the chain in both
 * cases, so a request without a valid token reaches the authorization rules unauthenticated. The
 * listed app endpoints are open, every other request needs authentication, and a failed check gets
 * a JSON body with code 401. prePostEnabled turns on @PreAuthorize-style expressions on methods.
 */
package com.soldalio.framework.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.soldalio.common.core.domain.AjaxResult;
import com.soldalio.common.core.domain.model.LoginUser;
import com.soldalio.framework.web.service.TokenService;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.web.filter.OncePerRequestFilter;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.util.Collections;

/**
 * spring security配置：无状态，Bearer令牌认证
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfig
{
    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http, TokenService tokenService, ObjectMapper objectMapper) throws Exception
    {
        // token认证过滤器
        OncePerRequestFilter authenticationTokenFilter = new OncePerRequestFilter()
        {
            @Override
            protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) throws ServletException, IOException
            {
                LoginUser loginUser = tokenService.getLoginUser(request);
                if (loginUser != null)
                {
                    // Authorities stay empty; permission checks read LoginUser.getPermissions
                    // through PermissionService instead of Spring roles.
                    SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(loginUser, null, Collections.emptyList()));
                }
                chain.doFilter(request, response);
            }
        };
        // CSRF is off and no HTTP session is created, so every request must carry its own token.
        return http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .exceptionHandling().authenticationEntryPoint((request, response, e) -> {
                    response.setContentType("application/json;charset=utf-8");
                    // Writes the same code/msg JSON shape as AjaxResult, so clients can read
                    // authentication failures the same way as other errors.
                    objectMapper.writeValue(response.getWriter(), AjaxResult.error(401, "认证失败，无法访问系统资源"));
                }).and()
                .authorizeRequests()
                .antMatchers("/app/login", "/app/register", "/app/opus/list", "/app/opus/myOpus", "/app/opus/addPlayCount/**").permitAll()
                .anyRequest().authenticated().and()
                .addFilterBefore(authenticationTokenFilter, UsernamePasswordAuthenticationFilter.class)
                .build();
    }
}
