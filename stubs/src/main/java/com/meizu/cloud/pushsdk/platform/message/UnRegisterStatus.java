// Stand-in for the Meizu push SDK's UnRegisterStatus: a status report of the Meizu push service.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
