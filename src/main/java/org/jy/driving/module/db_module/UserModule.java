/*
 * Read-only holder for the logged-in user. All five values are strings, userId included, and there
 * are only getters, so a changed token means a new object rather than an update in place.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：登录用户的实体bean
 */
public class UserModule extends CommonModule {

    /**
     * faceId : string
     * name : string
     * phone : string
     * token : string
     * userId : string
     */

    private String faceId;
    private String name;
    private String phone;
    private String token;
    private String userId;

    public String getFaceId() {
        return faceId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
