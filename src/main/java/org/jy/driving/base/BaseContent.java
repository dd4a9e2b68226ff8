package org.jy.driving.base;

/**
 * Backend settings shared by the request layers.
 */
public class BaseContent {
    /**
     * The backend address: the "driving.baseUrl" system property when set, else the app's own
     * server.
     */
    public static String baseUrl = System.getProperty("driving.baseUrl", "http://203.0.113.10:9351/app/");
    /** Envelope status of a successful reply. */
    public static final int basecode = 0;
}
