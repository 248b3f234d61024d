package com.adventnet.me.opmanager.server.api;

import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// GET /client/api/json/admin/checkCLIConnection: whether a device's CLI port answers, before the terminal
// page opens a terminal to it. Takes hostname (the device name), dnsName, port (empty: 22) and protocol (SSH
// or Telnet in any case, empty: SSH). Answers {"port": <port>, "protocol": "<SSH or Telnet>"}, or
// {"error": {"message": "<why>"}}.
public class CheckCLIConnection extends HttpServlet {

  private static final int TIMEOUT_MILLIS = 3000;

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    response.setContentType("application/json;charset=UTF-8");
    response.getWriter().print(check(request));
  }

  private static String check(HttpServletRequest request) {
    String moName = request.getParameter("hostname");
    String dnsName = request.getParameter("dnsName");
    OpManagerObject mo = APIUtil.getInstance().getMO(moName);
    // As on the page, the device name and the dnsName must name the same device.
    if (mo == null || !mo.getProperties().getProperty("dnsName").equals(dnsName)) {
      return error("Device not found");
    }
    String userName = (String) request.getSession().getAttribute("userName");
    if (!UserUtil.getInstance().checkRDPAccessForUser(userName, moName)) {
      return error("User is not authorized to view this device");
    }
    String protocol = orDefault(request.getParameter("protocol"), "SSH");
    protocol = protocol.equalsIgnoreCase("SSH") ? "SSH" : protocol.equalsIgnoreCase("Telnet") ? "Telnet" : null;
    if (protocol == null) {
      return error("Invalid protocol");
    }
    int port;
    try {
      port = Integer.parseInt(orDefault(request.getParameter("port"), "22"));
    } catch (NumberFormatException e) {
      port = 0;
    }
    if (port < 1 || port > 65535) {
      return error("Invalid port number");
    }
    try (Socket socket = new Socket()) {
      socket.connect(new InetSocketAddress(dnsName, port), TIMEOUT_MILLIS);
    } catch (IOException e) {
      return error("The CLI port does not answer");
    }
    return "{\"port\": " + port + ", \"protocol\": \"" + protocol + "\"}";
  }

  private static String orDefault(String value, String empty) {
    return value == null || value.isEmpty() ? empty : value;
  }

  private static String error(String message) {
    return "{\"error\": {\"message\": \"" + message + "\"}}";
  }
}
