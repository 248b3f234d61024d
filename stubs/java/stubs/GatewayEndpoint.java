/*
 * Stand-in for the server end of the terminal gateway, which is not rebuilt here: the real gateway logs in to the
 * device and speaks SSH or Telnet for the browser. This one, at the WebSocket paths /SSH and /TELNET, opens a
 * TCP connection to the query's server and port; when that fails it closes the WebSocket with a reason that says
 * so, otherwise it keeps the WebSocket open. It speaks no SSH or Telnet and draws nothing.
 */
package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.websocket.CloseReason;
import javax.websocket.DeploymentException;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;
import javax.websocket.server.ServerContainer;
import javax.websocket.server.ServerEndpointConfig;

public class GatewayEndpoint extends Endpoint {

  private final Socket device = new Socket();

  @Override
  public void onOpen(Session session, EndpointConfig config) {
    try {
      String server = session.getRequestParameterMap().get("server").get(0);
      int port = Integer.parseInt(session.getRequestParameterMap().get("port").get(0));
      device.connect(new InetSocketAddress(server, port), 3000);
    } catch (IOException | RuntimeException e) {
      try {
        session.close(new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, "Could not connect to the device"));
      } catch (IOException ignored) {
        // The browser has gone already.
      }
    }
  }

  @Override
  public void onClose(Session session, CloseReason reason) {
    try {
      device.close();
    } catch (IOException ignored) {
      // Nothing is left to release.
    }
  }

  // Registers the endpoint at /SSH and /TELNET when the web app starts.
  public static class Registration implements ServletContextListener {
    @Override
    public void contextInitialized(ServletContextEvent event) {
      ServerContainer container = (ServerContainer) event.getServletContext().getAttribute(ServerContainer.class.getName());
      try {
        for (String path : new String[] {"/SSH", "/TELNET"}) {
          container.addEndpoint(ServerEndpointConfig.Builder.create(GatewayEndpoint.class, path).build());
        }
      } catch (DeploymentException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
