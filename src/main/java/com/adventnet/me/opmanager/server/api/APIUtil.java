package com.adventnet.me.opmanager.server.api;

import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;

import java.util.Properties;

public class APIUtil {

  private static final APIUtil INSTANCE = new APIUtil();

  // Maps each device name to the device's dnsName.
  private static final Properties DEVICES = OpManagerServerUtil.loadProperties("/devices.properties");

  public static APIUtil getInstance() {
    return INSTANCE;
  }

  // The device of that name, or null when there is none.
  public OpManagerObject getMO(String moName) {
    String dnsName = moName == null ? null : DEVICES.getProperty(moName);
    if (dnsName == null) {
      return null;
    }
    OpManagerObject mo = new OpManagerObject();
    mo.getProperties().setProperty("dnsName", dnsName);
    return mo;
  }
}
