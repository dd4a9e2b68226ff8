/*
 * Both methods put the fragment into the same page shell and differ only in the style sheet.
 */
package org.jy.driving.util;

/**
 * Wraps an HTML fragment from the server into a page that fits the phone screen.
 */
public class WebUtil {

    /**
     * For question explanations and sign remarks: images are scaled to the screen width and the
     * text gets the app's reading size.
     */
    public static String getHtmlData(String body) {
        // The viewport makes the page as wide as the screen and blocks zooming. max-width keeps
        // wide images inside the screen, and a null body gives an empty page.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;width:auto;height:auto;}"
                + "body{font-size:15px;line-height:1.6;color:#333333;margin:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    /**
     * For message texts: images are scaled to the screen width, the page keeps its own styling.
     */
    public static String getHtmlDataCommon(String body) {
        // The same shell without body styling, so the fragment's own fonts and colours apply.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;width:auto;height:auto;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }
}
