// Stand-in for the Weibo share SDK 4.x (com.sina.weibo.sdk): only the members this app calls.
package com.sina.weibo.sdk.api;

/** The text of a post, its title and the link it points at. */
public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
