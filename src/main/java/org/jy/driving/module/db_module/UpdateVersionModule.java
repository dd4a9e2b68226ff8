package org.jy.driving.module.db_module;

/**
 * 功能：版本更新的实体bean
 */
public class UpdateVersionModule extends CommonModule {

    /**
     * clientVersion : 1.0.1
     */

    private String clientVersion;

    public String getClientVersion() {
        return clientVersion;
    }
}
