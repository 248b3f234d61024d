package com.adventnet.nms.util;

import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;

public class NmsUtil {

  // The edition flag. Nothing here sets it; the Standard edition is refused the terminal.
  public static boolean isOPMStandardEdition;

  // The port of the terminal gateway, from the system settings.
  public static String getRdpPort() {
    return OpManagerServerUtil.getSystemSettings().getProperty("rdpPort");
  }
}
