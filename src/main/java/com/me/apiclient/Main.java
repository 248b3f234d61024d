package com.me.apiclient;

import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.nms.util.NmsUtil;

import java.io.File;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;

// Starts the web client: embedded Tomcat serving the web app in src/main/webapp, and the terminal gateway's
// WebSocket on its own port.
public class Main {

  // The port is the first argument, or the "webPort" system setting.
  public static void main(String[] args) throws LifecycleException {
    String port = args.length > 0 ? args[0] : OpManagerServerUtil.getSystemSettings().getProperty("webPort");
    start(Integer.parseInt(port)).getServer().await();
  }

  // Serves the web app on the port (0 picks a free one), and on the gateway port from the settings.
  public static Tomcat start(int port) throws LifecycleException {
    Tomcat tomcat = new Tomcat();
    tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
    tomcat.setPort(port);
    tomcat.getConnector();
    Connector gateway = new Connector();
    gateway.setPort(Integer.parseInt(NmsUtil.getRdpPort()));
    tomcat.getService().addConnector(gateway);
    // The web app's classes and libraries are those of this class, also when Maven runs it.
    tomcat.getServer().setParentClassLoader(Main.class.getClassLoader());
    tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
    tomcat.start();
    return tomcat;
  }
}
