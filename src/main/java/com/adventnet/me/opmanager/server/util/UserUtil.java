package com.adventnet.me.opmanager.server.util;

import com.adventnet.me.opmanager.server.api.APIUtil;

import java.util.Arrays;
import java.util.Properties;

public class UserUtil {

  private static final UserUtil INSTANCE = new UserUtil();

  // Maps each user name to the names of the devices that the user may reach, comma-separated, or
  // "*" for every device.
  private static final Properties USERS = OpManagerServerUtil.loadProperties("/users.properties");

  public static UserUtil getInstance() {
    return INSTANCE;
  }

  // True when the user may open a terminal to the device. An unknown user or device gets false.
  public boolean checkRDPAccessForUser(String userName, String moName) {
    String devices = userName == null ? null : USERS.getProperty(userName);
    if (devices == null || APIUtil.getInstance().getMO(moName) == null) {
      return false;
    }
    return devices.equals("*") || Arrays.asList(devices.split("\\s*,\\s*")).contains(moName);
  }
}
