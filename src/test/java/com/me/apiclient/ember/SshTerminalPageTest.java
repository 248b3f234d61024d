/*
 * Starts one embedded Tomcat through Main.start for every test in the class, on a free web port
 * and a free gateway port, and keeps it in static fields until the last test has run. Each test
 * first calls /signin with a client that keeps cookies, so the servlet's session attributes carry
 * over to that client's later requests. It then requests the terminal JSP or the
 * checkCLIConnection API and checks the HTML or JSON it gets back. Tests that change static flags
 * or shared system settings put them back in finally blocks, because later tests use the same
 * server and settings.
 */
package com.me.apiclient.ember;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.nms.util.NmsUtil;
import com.me.apiclient.Main;

import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Starts the program on free ports, signs in through the stand-in and requests the page.
class SshTerminalPageTest {

  static final String PAGE = "/apiclient/ember/sshTerminal.jsp?";
  static Tomcat tomcat;
  static String base;

  @BeforeAll
  static void start() throws Exception {
    // Binding port 0 yields a free port, which is closed again and written into the settings
    // before Main.start reads it through NmsUtil.getRdpPort.
    try (ServerSocket free = new ServerSocket(0)) {
      OpManagerServerUtil.getSystemSettings().setProperty("rdpPort", String.valueOf(free.getLocalPort()));
    }
    // Port 0 lets Tomcat pick the web port, so the base URL can only be built after start, from
    // the default connector rather than the gateway connector.
    tomcat = Main.start(0);
    base = "http://localhost:" + tomcat.getConnector().getLocalPort();
  }

  @AfterAll
  static void stop() throws Exception {
    tomcat.stop();
    tomcat.destroy();
  }

  // A client whose session the sign-in stand-in has given the attributes in the query.
  static HttpClient signIn(String query) throws Exception {
    // The CookieManager keeps the session cookie that /signin sets, so every later request from
    // this client belongs to the same signed-in session.
    HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    send(client, "GET", "/signin?" + query);
    return client;
  }

  static HttpResponse<String> send(HttpClient client, String method, String path) throws Exception {
    // Every method, POST and PUT included, is sent without a body.
    HttpRequest request = HttpRequest.newBuilder(URI.create(base + path))
        .method(method, HttpRequest.BodyPublishers.noBody()).build();
    return client.send(request, HttpResponse.BodyHandlers.ofString());
  }

  static String page(HttpClient client, String query) throws Exception {
    return send(client, "GET", PAGE + query).body();
  }

  /**
   * These session attributes are needed for the full page; the refusal test removes or changes
   * them one at a time.
   */
  static final String ADMIN = "userName=admin&isAuthorized=TRUE&language=en&country=US";

  @Test
  void permittedUserGetsTheTerminalPage() throws Exception {
    String html = page(signIn(ADMIN), "server=localhost&moName=web-server");
    assertTrue(html.contains("<title> localhost </title>"), html);
    assertTrue(html.contains("<b>localhost</b>"));
    for (String label : new String[] {"Device Name", "Protocol", "Port", "Connect", "Connecting..."}) {
      assertTrue(html.contains(label), label);
    }
    assertFalse(html.contains("???"));
    assertTrue(html.contains("src=\"/cachestart/12300/cacheend/apiclient/fluidicv2/javascript/jquery/jquery-3.5.1.min.js\""));
    assertTrue(html.contains("/cachestart/12300/cacheend/apiclient/fluidicv2/javascript/OPMI18N_12300_en_US.js"));
    assertTrue(html.contains("window.OPM.apiUrlPattern = \"/client/api/json\""));
    // The gateway port from the settings must appear in the WebSocket URL that the page script
    // builds.
    assertTrue(html.contains("\":\" + '" + NmsUtil.getRdpPort() + "' + \"/SSH?port=\""));
    assertTrue(html.contains("'hostname': 'web-server', 'dnsName':'localhost'"));
    assertTrue(html.contains("'server=localhost'"));

    String escaped = page(signIn(ADMIN), "server=127.0.0.1&moName=R%26D-switch");
    assertTrue(escaped.contains("'hostname': 'R\\u0026D-switch', 'dnsName':'127.0.0.1'"), escaped);
  }

  static void assertOnlyMessage(String message, String html) {
    assertTrue(html.contains(message), html);
    // Splitting on the style marker gives one more piece than it has matches: exactly one message
    // yields two pieces, so the count is 1.
    assertEquals(1, html.split("font-size: 18px").length - 1, html);
    assertFalse(html.contains("<header>"));
  }

  @Test
  void refusalsShowOneMessageInTheCodesOrder() throws Exception {
    String device = "server=localhost&moName=web-server";
    String url = "You are not authorized to access this URL";
    String disabled = "Terminal is not enabled!!";
    // With the RDP flag set, the first two sessions still get the URL message, so the
    // authorization and server-role checks run before the RDP check.
    OpManagerServerUtil.isRDPChanged = true;
    try {
      assertOnlyMessage(url, page(signIn("userName=admin&isAuthorized=False"), device));
      assertOnlyMessage(url, page(signIn(ADMIN + "&serverRole=Central"), device));
      assertOnlyMessage(disabled, page(signIn(ADMIN), device));
    } finally {
      OpManagerServerUtil.isRDPChanged = false;
    }
    NmsUtil.isOPMStandardEdition = true;
    try {
      assertOnlyMessage(url, page(signIn(ADMIN), device));
    } finally {
      NmsUtil.isOPMStandardEdition = false;
    }

    // The page treats "TRUE" as not enabled; the device is unknown, so this setting is checked
    // before the device lookup. Other tests need "true" back.
    OpManagerServerUtil.getSystemSettings().setProperty("showRemoteDesktop", "TRUE");
    try {
      assertOnlyMessage(disabled, page(signIn(ADMIN), "server=nowhere&moName=none"));
    } finally {
      OpManagerServerUtil.getSystemSettings().setProperty("showRemoteDesktop", "true");
    }

    String notFound = "Device not found in OpManager!!";
    // The server parameter decodes to <b>'x'; the title must show it HTML-escaped.
    String unknown = page(signIn("userName=operator&isAuthorized=true"), "server=%3Cb%3E%27x%27&moName=none");
    assertOnlyMessage(notFound, unknown);
    assertTrue(unknown.contains("<title> &lt;b&gt;&#39;x&#39; </title>"));
    // The server must match the dnsName exactly and in case, and it must be present.
    assertOnlyMessage(notFound, page(signIn(ADMIN), "server=LOCALHOST&moName=web-server"));
    assertOnlyMessage(notFound, page(signIn(ADMIN), "moName=web-server"));

    String noAccess = "User is not authorized to view this device in OpManager!!";
    assertOnlyMessage(noAccess, page(signIn("userName=operator&isAuthorized=true"), device));
    // A client that never signed in has no isAuthorized attribute and gets the device message, not
    // the URL message that an explicit False gets.
    assertOnlyMessage(noAccess, page(HttpClient.newHttpClient(), device));
  }

  @Test
  void onlyGetPostAndHeadAreServed() throws Exception {
    HttpClient admin = signIn(ADMIN);
    String device = PAGE + "server=localhost&moName=web-server";
    // PUT is refused with 405, while POST gets the same full page as GET.
    assertEquals(405, send(admin, "PUT", device).statusCode());
    HttpResponse<String> post = send(admin, "POST", device);
    assertEquals(200, post.statusCode());
    assertTrue(post.body().contains("<header>"));
  }

  @Test
  void pageScriptsAreServedAtThePrintedUrls() throws Exception {
    HttpClient admin = signIn(ADMIN);
    String html = page(admin, "server=localhost&moName=web-server");
    // The jQuery URL is taken from the page itself, so this checks that the printed cache-prefixed
    // path resolves to the real file.
    Matcher jquery = Pattern.compile("src=\"([^\"]*jquery[^\"]*)\"").matcher(html);
    assertTrue(jquery.find());
    assertTrue(send(admin, "GET", jquery.group(1)).body().startsWith("/*! jQuery v3.5.1"));
    String translations = "/cachestart/12300/cacheend/apiclient/fluidicv2/javascript/OPMI18N_12300_en_US.js";
    assertTrue(send(admin, "GET", translations).body().contains("\"webclient.sshterminal.error.title\""));
  }

  static String check(HttpClient client, String query) throws Exception {
    HttpResponse<String> response = send(client, "GET", "/client/api/json/admin/checkCLIConnection?" + query);
    assertTrue(response.headers().firstValue("Content-Type").orElse("").startsWith("application/json"));
    return response.body();
  }

  @Test
  void cliConnectionCheckAnswersPortAndProtocolWhenThePortAnswers() throws Exception {
    HttpClient admin = signIn(ADMIN);
    // The listener is never accepted from, but its backlog lets the servlet's connect succeed. An
    // empty protocol becomes SSH, and "telnet" is reported as "Telnet".
    try (ServerSocket listener = new ServerSocket(0)) {
      int port = listener.getLocalPort();
      assertEquals("{\"port\": " + port + ", \"protocol\": \"SSH\"}",
          check(admin, "hostname=web-server&dnsName=localhost&port=" + port + "&protocol="));
      assertEquals("{\"port\": " + port + ", \"protocol\": \"Telnet\"}",
          check(admin, "hostname=R%26D-switch&dnsName=127.0.0.1&port=" + port + "&protocol=telnet"));
    }
  }

  @Test
  void cliConnectionCheckErrors() throws Exception {
    HttpClient admin = signIn(ADMIN);
    int closed;
    // Closing the listener leaves a port on which nothing listens, so the connect attempt fails.
    try (ServerSocket listener = new ServerSocket(0)) {
      closed = listener.getLocalPort();
    }
    String device = "hostname=web-server&dnsName=localhost&protocol=SSH&port=";
    // The cases with port 22 never reach the connect step. The RDP case fails on the protocol
    // although its port is valid, because the servlet checks the protocol before the port.
    String[][] cases = {
        {"hostname=none&dnsName=localhost&port=22&protocol=", "Device not found"},
        {"hostname=web-server&dnsName=127.0.0.1&port=22&protocol=", "Device not found"},
        {device + "0", "Invalid port number"},
        {"hostname=web-server&dnsName=localhost&port=22&protocol=RDP", "Invalid protocol"},
        {device + closed, "The CLI port does not answer"},
    };
    for (String[] c : cases) {
      assertEquals("{\"error\": {\"message\": \"" + c[1] + "\"}}", check(admin, c[0]), c[0]);
    }
    // This session has only a userName, which is all the servlet reads; the test expects operator
    // to lack access to web-server.
    assertEquals("{\"error\": {\"message\": \"User is not authorized to view this device\"}}",
        check(signIn("userName=operator"), device + closed));
  }
}
