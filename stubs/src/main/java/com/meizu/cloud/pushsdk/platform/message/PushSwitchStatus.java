// Stand-in for the Meizu push SDK's PushSwitchStatus: a status report of the Meizu push service.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
