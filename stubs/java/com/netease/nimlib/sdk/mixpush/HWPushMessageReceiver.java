// Stand-in for the NetEase IM SDK's Huawei push receiver: Huawei's PushReceiver as the app extends it (the chat
// service it would tell can't be had here).
package com.netease.nimlib.sdk.mixpush;

import com.huawei.hms.support.api.push.PushReceiver;

public class HWPushMessageReceiver extends PushReceiver {
}
