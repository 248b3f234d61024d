package com.adventnet.me.opmanager.topodb;

import java.util.Properties;

// A managed device; its properties hold its "dnsName".
public class OpManagerObject {

  private final Properties properties = new Properties();

  public Properties getProperties() {
    return properties;
  }
}
