// Stand-in for the OpenIM SDK's custom message body (content is the app's packed JSON).
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {
}
