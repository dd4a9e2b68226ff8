/*
 * Holds public static, mutable settings: an API key pair, a license identifier and license file
 * name, and a group ID.
 */
package org.jy.driving.face;

public class Config {

    public static String apiKey = "YOUR_API_KEY";

    public static String secretKey = "YOUR_SECRET_KEY";

    public static String licenseID = "YOUR_LICENSE_ID"; // 请修改为您的授权文件上的licence标识。

    public static String licenseFileName = "idl-license.face-android"; // 请修改为您的授权文件名称。

    public static String groupID = "kedu";
}
