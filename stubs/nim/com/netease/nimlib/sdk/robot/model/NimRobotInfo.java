/** Stand-in for NetEase IM (not served): a robot account of the app. */
package com.netease.nimlib.sdk.robot.model;

public interface NimRobotInfo {

    String getAccount();
}
