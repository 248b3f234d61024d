package com.adventnet.me.opmanager.server.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class OpManagerServerUtil {

  // Set when the remote desktop setting has changed; the terminal is then not enabled.
  public static boolean isRDPChanged;

  private static final Properties SYSTEM_SETTINGS = loadProperties("/SystemSettings.properties");

  public static Properties getSystemSettings() {
    return SYSTEM_SETTINGS;
  }

  // Loads a properties file that ships on the class path.
  public static Properties loadProperties(String name) {
    Properties properties = new Properties();
    try (InputStream in = OpManagerServerUtil.class.getResourceAsStream(name)) {
      properties.load(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return properties;
  }
}
