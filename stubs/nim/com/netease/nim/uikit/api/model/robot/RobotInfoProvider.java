/** Stand-in for NetEase IM UIKit (not served): the app's robot accounts. */
package com.netease.nim.uikit.api.model.robot;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

import java.util.List;

public interface RobotInfoProvider {

    List<NimRobotInfo> getAllRobotAccounts();
}
