/*
 * Singleton that reads the "buildNumber" entry from the system settings, which OpManagerServerUtil
 * loads once from the class path.
 */
package com.adventnet.me.opmanager.server.util;

public class OpManagerUtil {

  private static final OpManagerUtil INSTANCE = new OpManagerUtil();

  public static OpManagerUtil getInstance() {
    return INSTANCE;
  }

  // The build number, from the system settings.
  public String getBuildNumber() {
    return OpManagerServerUtil.getSystemSettings().getProperty("buildNumber");
  }
}
