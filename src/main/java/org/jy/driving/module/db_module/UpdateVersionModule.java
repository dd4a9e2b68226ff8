/*
 * Read-only holder for the update-check reply: the latest version text, where to download it and
 * what changed. No comparison with the installed version happens here.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：版本更新的实体bean
 */
public class UpdateVersionModule extends CommonModule {

    /**
     * clientVersion : 1.0.1
     */

    private String clientVersion;
    private String downloadUrl;
    private String description;

    public String getClientVersion() {
        return clientVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
