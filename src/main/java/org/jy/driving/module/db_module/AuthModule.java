package org.jy.driving.module.db_module;

/**
 * 功能：登录校验(user/login/auth)的返回。
 * CheckCookieRequest parses the reply into it and only tells success from the status; no member is read.
 */
public class AuthModule extends CommonModule {
}
