/** Stand-in for NetEase IM (not served): turns a custom message's JSON back into its attachment. */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {

    MsgAttachment parse(String attach);
}
