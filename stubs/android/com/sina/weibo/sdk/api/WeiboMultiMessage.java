// Stand-in for the Weibo share SDK 4.x (com.sina.weibo.sdk): only the members this app calls.
package com.sina.weibo.sdk.api;

/** One post: text and picture, either may be missing. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
