/*
 * Serves an HTML page that opens an SSH or Telnet terminal to one managed device in the browser,
 * or a one-line refusal message instead. _jspService reads the session's language, country,
 * authorization flag, role and user name, and the request's server and moName parameters. It looks
 * up the device only when the remote-desktop setting is on, then checks that the device's dnsName
 * matches server and that the user has access. When every check passes it writes the terminal
 * markup and a script that calls a connection-check API and then opens a WebSocket; otherwise it
 * writes the first matching refusal. Localized labels come from pooled fmt:message tag handlers
 * created in _jspInit and released in _jspDestroy.
 */
package com.me.apiclient.ember;

import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.util.NmsUtil;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings ({"unchecked", "rawtypes"})
public final class sshTerminal_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  // Shared factory that hands out and takes back the PageContext for each request, and supplies
  // the application context that the expression factory is taken from.
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  // Resources this page depends on, keyed by location, with last-modified times in epoch
  // milliseconds; getDependants returns this map so the container can tell whether the page is
  // stale.
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity of 2 matches the two entries put right below.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    // The tag library archive that supplies the fmt:message tag used in the body.
    _jspx_dependants.put("file:/buildroot/build/WH_DIR/Sep_22_2020/OPMUNIFIED/OPMUNIFIED_3443905/OPMUNIFIED_DBUILD/build/OPMANAGER/thirdparty_packages/taglibs/standard/standard_1_1/standard.jar", Long.valueOf(1600266459000L));
    // The fmt tag library descriptor inside that same archive.
    _jspx_dependants.put("jar:file:/buildroot/build/WH_DIR/Sep_22_2020/OPMUNIFIED/OPMUNIFIED_3443905/OPMUNIFIED_DBUILD/build/OPMANAGER/thirdparty_packages/taglibs/standard/standard_1_1/standard.jar!/META-INF/fmt-1_0.tld", Long.valueOf(1075183902000L));
  }

  // Package imports reported to the container through JspSourceImports, so that unqualified names
  // can be resolved against them.
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  // Fully qualified class imports reported through getClassImports, alongside the package set
  // above.
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_classes = new java.util.HashSet<>();
    _jspx_imports_classes.add("com.adventnet.me.opmanager.server.util.UserUtil");
    _jspx_imports_classes.add("com.adventnet.me.opmanager.server.util.OpManagerServerUtil");
    _jspx_imports_classes.add("com.adventnet.me.opmanager.server.api.APIConstants");
    _jspx_imports_classes.add("com.adventnet.nms.util.NmsUtil");
    _jspx_imports_classes.add("com.adventnet.me.opmanager.server.util.OpManagerUtil");
    _jspx_imports_classes.add("com.adventnet.me.opmanager.topodb.OpManagerObject");
    _jspx_imports_classes.add("com.adventnet.me.opmanager.server.api.APIUtil");
    _jspx_imports_classes.add("java.text.MessageFormat");
  }

  // Both fields are set lazily with double-checked locking; volatile makes a value written under
  // the lock visible to other request threads that read it in the outer null check.
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  // Returns the one expression factory for this servlet; only the first call takes the lock, and
  // later calls read the cached field.
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Depends on getServletConfig, so this works only after the servlet has been
          // initialised.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  // Same lazy pattern as above; releaseTag uses this manager when it has to destroy a tag handler
  // that was not returned to the pool.
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  // Creates the one pool that supplies the handler for all five fmt:message uses in _jspService.
  public void _jspInit() {
    _jspx_tagPool_fmt_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    // Releases the pooled handlers when the servlet is taken out of service.
    _jspx_tagPool_fmt_message_key.release();
  }

  // Escapes characters that are special in HTML text
  private static String escapeHtml(String value) {
    // Null passes through as null; out.print then writes the four letters null into the page.
    if (value == null) {
      return null;
    }
    // The output is at least as long as the input, so the input length is the starting capacity.
    // For example, a<b becomes a&lt;b.
    StringBuilder escaped = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        // Both quote kinds are replaced, so the result fits in double- or single-quoted attribute
        // values as well as in element text.
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  // Escapes characters that are special inside a quoted JavaScript string in an HTML script block
  private static String escapeJs(String value) {
    // Null passes through as null, and the caller prints it as null inside the JavaScript string.
    if (value == null) {
      return null;
    }
    // Each character is handled exactly once, so backslashes added here are never escaped a second
    // time. For example, O'Brien becomes O\'Brien.
    StringBuilder escaped = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': escaped.append("\\\\"); break;
        case '\'': escaped.append("\\'"); break;
        case '"': escaped.append("\\\""); break;
        case '\n': escaped.append("\\n"); break;
        case '\r': escaped.append("\\r"); break;
        case '<': case '>': case '&': case '/': case '\u2028': case '\u2029':
          escaped.append(String.format("\\u%04x", (int) c)); break;
        default:
          if (c < 0x20) {
            escaped.append(String.format("\\u%04x", (int) c));
          } else {
            escaped.append(c);
          }
      }
    }
    return escaped.toString();
  }

  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    // Only GET, POST and HEAD are served on normal dispatch. Any method is let through on ERROR
    // dispatch, so the page still renders when it is reached as an error page.
    final java.lang.String _jspx_method = request.getMethod();
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET POST or HEAD");
      return;
    }

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // The arguments mean no error page URL, a session is needed, an 8192-character buffer, and
      // auto-flush on; the later request.getSession() calls therefore see this same session.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Nothing is written before this point, so a 405 sent above leaves an empty body.
      out.write("\n<!DOCTYPE html>");
      out.write("\n<html>\n\n<head>\n  <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">\n  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n  \n  \n  \n  \n  \n  \n  \n  \n  ");
      out.write("\n\n  ");

    // These session attributes can be null. The gate below treats a null authorized as failing,
    // and a null language or country still ends up in i18nLocale.
    String language=(String)request.getSession().getAttribute("language");
    String locale=(String)request.getSession().getAttribute("country");
    String authorized=(String)request.getSession().getAttribute("isAuthorized");
    String param=null;
    String width=request.getParameter("width");
    String height=request.getParameter("height");
    String serverName=request.getParameter("server");
    
    // A missing server parameter gives the text server=null. This query fragment is appended to
    // the WebSocket URL in the script, for example server=host1.
    param="server="+serverName;
    // This port is written into the WebSocket URL that sshConn builds, in place of the page's own
    // port.
    String vncPort=NmsUtil.getRdpPort();
    final String buildNumber=OpManagerUtil.getInstance().getBuildNumber();
    // The build number is part of the script path, so each build gives different URLs. For
    // example, build 123 yields /cachestart/123/cacheend/apiclient/fluidicv2/.
    String fluidFileLocation = "/cachestart/"+buildNumber+"/cacheend/apiclient/fluidicv2/";
    String apiPath = "/client/api/json";
    // For example, language en and country US give en_US, which selects the file
    // OPMI18N_12300_en_US.js; missing attributes give null_null.
    String i18nLocale=language+"_"+locale;
    // This is true only when the serverRole attribute is exactly Central; such servers always get
    // the not-authorized message.
    boolean centralServer = "Central".equals((String)request.getSession().getAttribute("serverRole"));
    boolean opmStandard = NmsUtil.isOPMStandardEdition ;
    String moName=request.getParameter("moName");
	boolean showRemoteDesktop = false;
    OpManagerObject opmObj = null;
    // Enabled only when the system setting is the string true and the static isRDPChanged flag is
    // false.
    showRemoteDesktop = OpManagerServerUtil.getSystemSettings().get("showRemoteDesktop").equals("true")
            && !OpManagerServerUtil.isRDPChanged;
    if(showRemoteDesktop) {
        // The managed-object lookup by moName runs only when the feature is enabled, so opmObj
        // stays null otherwise.
        opmObj = APIUtil.getInstance().getMO(moName);
    }
    boolean isOpmObjectNull = false;
    // The page goes on only when the "server" parameter equals the object's dnsName exactly,
    // including case. This ties moName and server to the same device. A null opmObj counts as not
    // found, and so does a missing "server". A disabled feature counts as not found too, because the
    // lookup above is then skipped.
    if (opmObj == null || !opmObj.getProperties().getProperty("dnsName").equals(serverName)) {
        isOpmObjectNull = true;
    }
    // The access check always runs, even when an earlier check has already failed; its result is
    // only read by the gate and by the refusal branches below.
    final String userName = (String) request.getSession().getAttribute("userName");
    boolean isAuthorizedUser = UserUtil.getInstance().checkRDPAccessForUser(userName, moName);

    
      out.write("\n\n  <title> ");
      // The server parameter is user input, so it is HTML-escaped before it goes into the title.
      out.print( escapeHtml(serverName) );
      out.write(" </title>\n  <meta name=\"viewport\"\n    content=\"width = device-width, initial-scale = 1.0, user-scalable = yes, minimum-scale = 1.0, maximum-scale = 8\" />\n  <meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />\n\n  <link rel=\"stylesheet\" href=\"/apiclient/fluidicv2/styles/css/plugins/sparkgateway/hi5.css\" />\n  <link rel=\"stylesheet\" href=\"/apiclient/fluidicv2/styles/css/plugins/sparkgateway/rdp.css\" />\n  <link rel=\"stylesheet\" href=\"/apiclient/fluidicv2/styles/css/plugins/normalize.css\" />\n  <link rel=\"stylesheet\" href=\"/apiclient/fluidicv2/styles/css/terminal.css\" />\n  <script src=\"");
      out.print(fluidFileLocation );
      out.write("javascript/jquery/jquery-3.5.1.min.js\"></script>\n  <script src=\"");
      out.print(fluidFileLocation );
      out.write("javascript/handlebars.min.js\"></script>\n  <script src=\"");
      out.print(fluidFileLocation );
      out.write("javascript/ember.min.js\"></script>\n  <script src=\"");
      out.print(fluidFileLocation );
      out.write("javascript/i18n.js\"></script>\n  <script type=\"text/javascript\" src=\"/apiclient/fluidicv2/javascript/plugins/sparkgateway/appcfg.js\"></script>\n  <script type=\"text/javascript\" src=\"/apiclient/fluidicv2/javascript/plugins/sparkgateway/resource.js\"></script>\n  <script type=\"text/javascript\" src=\"/apiclient/fluidicv2/javascript/plugins/sparkgateway/hi5core_min.js\"></script>\n  <script type=\"text/javascript\" src=\"/apiclient/fluidicv2/javascript/plugins/sparkgateway/hi5_min.js\"></script>\n  <script type=\"text/javascript\" src=\"/apiclient/fluidicv2/javascript/plugins/sparkgateway/surface_min.js\"></script>\n  <script type=\"text/javascript\" src=\"/apiclient/fluidicv2/javascript/plugins/sparkgateway/ssh_min.js\"></script>\n  <script type=\"text/javascript\" src=\"/apiclient/fluidicv2/javascript/plugins/sparkgateway/telnet_min.js\"></script>\n  <script src=\"");
      // The locale-specific message bundle; later Ember.I18n.t lookups in the inline script use
      // it.
      out.print(fluidFileLocation );
      out.write("javascript/OPMI18N_12300_");
      out.print(i18nLocale );
      // Clicking the canvas moves focus to #wsinput, and pressing Enter (key code 13) in that
      // input moves focus to the cursor element.
      out.write(".js\"></script>\n  <script>\n    $(document).on('click', '#remotectrl', function () {\n      $('#wsinput').focus();\n    });\n    $('#wsinput').keypress(function (e) {\n      var keycode = (e.keyCode ? e.keyCode : e.which);\n      if (keycode == '13') {\n        $('#cursorID').focus();\n      }\n    });\n  </script>\n  <script></script>\n</head>\n");
 // The terminal is served only when every condition holds: authorized equals true in any case, the
 // feature is on, the user has access, the device matched, and the server is neither central nor
 // standard edition.
 if(authorized!=null && authorized.equalsIgnoreCase("true") && showRemoteDesktop && isAuthorizedUser && !isOpmObjectNull && !centralServer && !opmStandard){ 
      out.write("\n\n<body>\n  <header> ");
      out.write("\n    <ul>\n      <li>\n        <div class=\"\">\n          <small>");
      //  fmt:message
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
      boolean _jspx_th_fmt_message_0_reused = false;
      try {
        _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_0.setParent(null);
        _jspx_th_fmt_message_0.setKey("webclient.widget.devicename");
        int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
        // A SKIP_PAGE result ends the page here. The finally block still runs, and so does the
        // outer finally that releases the page context.
        if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_0);
        _jspx_th_fmt_message_0_reused = true;
      } finally {
        // When reused is false, because of an exception or a skip, releaseTag releases the handler
        // and destroys it through the instance manager instead of pooling it.
        org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_0, _jsp_getInstanceManager(), _jspx_th_fmt_message_0_reused);
      }
      out.write("</small>\n          <b>");
      out.print( escapeHtml(serverName) );
      out.write("</b>\n        </div>\n      </li>\n      <li>\n        <div class=\"connecting\" style=\"display: none\">\n          <small>");
      //  fmt:message
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
      boolean _jspx_th_fmt_message_1_reused = false;
      try {
        _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_1.setParent(null);
        _jspx_th_fmt_message_1.setKey("NFAWidget.proto");
        int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
        if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_1);
        _jspx_th_fmt_message_1_reused = true;
      } finally {
        org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_1, _jsp_getInstanceManager(), _jspx_th_fmt_message_1_reused);
      }
      // The connecting elements start hidden, and the success callback shows them once the
      // connection check answers.
      out.write("</small>\n          <b id=\"connectedProtocol\"></b>\n          <select id=\"protocolOption\">\n            <option value=\"SSH\">SSH</option> ");
      out.write("\n            <option value=\"Telnet\">Telnet</option> ");
      out.write("\n          </select>\n        </div>\n      </li>\n      <li>\n        <div class=\"connecting\" style=\"display: none\">\n          <small>");
      //  fmt:message
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
      boolean _jspx_th_fmt_message_2_reused = false;
      try {
        _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_2.setParent(null);
        _jspx_th_fmt_message_2.setKey("webclient.topo.actions.deviceinfo.portno");
        int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_2.doStartTag();
        if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_2);
        _jspx_th_fmt_message_2_reused = true;
      } finally {
        org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_2, _jsp_getInstanceManager(), _jspx_th_fmt_message_2_reused);
      }
      out.write("</small>\n          <b id=\"connectedPort\"></b>\n          <input id=\"portInput\" type=\"number\" value=\"22\" min=1 max=65535>\n        </div>\n      </li>\n      <li>\n        <button type=\"button\" class=\"connecting\" id=\"cliConnect\" style=\"display:none\" onclick=\"submitCliTerminalDetails()\">");
      //  fmt:message
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
      boolean _jspx_th_fmt_message_3_reused = false;
      try {
        _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_3.setParent(null);
        _jspx_th_fmt_message_3.setKey("webclient.sshterminal.connect");
        int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_3.doStartTag();
        if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_3);
        _jspx_th_fmt_message_3_reused = true;
      } finally {
        org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_3, _jsp_getInstanceManager(), _jspx_th_fmt_message_3_reused);
      }
      out.write("</button>\n      </li>\n    </ul>\n  </header> ");
      out.write("\n  <main> ");
      out.write("\n    <div class=\"loading\" style=\"display:none\">\n      <div class=\"flex-center\">\n\n        <span>\n          <div class='spinner-loader'>\n            <div class='bar-1'></div>\n            <div class='bar-2'></div>\n            <div class='bar-3'></div>\n            <div class='bar-4'></div>\n            <div class='bar-5'></div>\n            <div class='bar-6'></div>\n            <div class='bar-7'></div>\n            <div class='bar-8'></div>\n            <div class='bar-9'></div>\n            <div class='bar-10'></div>\n            <div class='bar-11'></div>\n            <div class='bar-12'></div>\n            <div class='bar-13'></div>\n            <div class='bar-14'></div>\n            <div class='bar-15'></div>\n            <div class='bar-16'></div>\n          </div>\n        </span>\n        <span>");
      //  fmt:message
      org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
      boolean _jspx_th_fmt_message_4_reused = false;
      try {
        _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_4.setParent(null);
        _jspx_th_fmt_message_4.setKey("webclient.sshterminal.connecting");
        int _jspx_eval_fmt_message_4 = _jspx_th_fmt_message_4.doStartTag();
        if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_4);
        _jspx_th_fmt_message_4_reused = true;
      } finally {
        org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_4, _jsp_getInstanceManager(), _jspx_th_fmt_message_4_reused);
      }
      // The error panel stays hidden until showErrorMessages or errorConnecting fills it and shows
      // it.
      out.write("...</span>\n\n      </div>\n    </div>\n    <div class=\"error\" style=\"display:none\">\n      <div class=\"flex-center\">\n        <div class=\"errorMsg\">\n          <span class=\"error-icon\"><svg width=\"56\" height=\"56\" viewBox=\"0 0 56 56\"> ");
      out.write("\n              <defs> ");
      out.write("\n                <style>\n                  .a {\n                    fill: #ed2a1b;\n                  }\n\n                  .b {\n                    fill: #fff;\n                  }\n                </style>\n              </defs> ");
      out.write("\n              <path class=\"a\" d=\"M16.24,56,0,39.76V16.24L16.24,0H39.76L56,16.24V39.76L39.76,56Z\" /> ");
      out.write("\n              <path class=\"b\" ");
      out.write("\n                d=\"M131.755,114l-6.8-6.8-5.473,5.473L114,107.2l-6.8,6.8,5.473,5.473-5.473,5.473,6.8,6.8,5.473-5.473,5.473,5.473,6.8-6.8-5.473-5.473Z\" ");
      out.write("\n                transform=\"translate(-91.478 -91.478)\" /> ");
      out.write("\n            </svg></span> ");
      // The canvas with id remotectrl is where the terminal draws, and the cursor div is
      // positioned over it.
      out.write("\n          <div class=\"\">\n            <b id=\"issueTitle\"></b>\n            <ul id=\"issueSubtitles\"></ul>\n          </div>\n        </div>\n      </div>\n    </div>\n    <div class=\"terminal\" style=\"display:none\">\n      <div style=\"max-height: 90%\">\n        <div class=\"toolbar\" id=\"svToolbar\" tabindex=\"999\" style=\"display: none;\">\n          <textarea id=\"svTouchInput\"></textarea>\n        </div>\n        <div style=\"position: relative\">\n          <div id=\"cursorID\" class=\"cursor-node\" focus=\"false\" title=\"(10, 24)\"\n            style=\"position: absolute; top: 10px; display: none; width: 10px; height: 16px; -webkit-transition: opacity, background-color 100ms linear; transition: opacity, background-color 100ms linear; border-color: rgba(255, 0, 0, 0.498039); left: 0px; opacity: 1; background-color: rgba(255, 0, 0, 0.498039);\">\n          </div>\n          <canvas id=\"remotectrl\"></canvas> ");
      out.write("\n        </div>\n      </div>\n    </div>\n  </main> ");
      // apiUrlPattern is the base path that checkCliConnection adds /admin/checkCLIConnection to.
      out.write("\n\n\n  <script type=\"text/javascript\">\n    window.OPM = {};\n    window.OPM.apiUrlPattern = \"");
      out.print( apiPath );
      // showErrorMessages copies the three base keys. With loginError set, it inserts a
      // wrong-password key at index 1, which gives four list items. checkCliConnection shows an
      // alert and sends nothing when the port is below 1 or above 65535.
      out.write("\"; // No I18N\n    var connectionErrorMessages = [\"webclient.snapshot.testlink.devicedown\", \"webclient.testlinks.reasons.nocli\", \"webclient.testlinks.reasons.clitimeout\"]; //No I18N\n    var errorTitle = \"webclient.sshterminal.error.title\"; //No I18N\n    function showErrorMessages(loginError) {\n      $('#issueSubtitles').empty();\n      $('#issueTitle').empty();\n      $('#issueTitle').text(Ember.I18n.t(errorTitle));\n      var messages = connectionErrorMessages.slice();\n      if(loginError) {\n        messages.splice(1,0,\"webclient.testlinks.reasons.wrongdevicepassword\"); //No I18n\n      }\n      messages.forEach(function (value, index) {        \n        $('#issueSubtitles').append(\"<li>\" + Ember.I18n.t(value) + \"</li>\");\n      });\n      $('.error').show();\n    }\n    function checkCliConnection(port, protocol) {\n      if(port < 1 || port > 65535) {\n        alert(Ember.I18n.t('webclient.admin.devicequery.invalidportnumber')); //No I18n\n        return;\n      }\n      $.ajax({\n        url: window.OPM.apiUrlPattern + '/admin/checkCLIConnection', //No I18N\n");
      out.write("        type: 'GET', //No I18N\n        data: { 'hostname': '");
      // moName and server are placed inside single-quoted JavaScript strings, so both go through
      // escapeJs; they are sent as the hostname and dnsName query values.
      out.print(escapeJs(moName));
      out.write("', 'dnsName':'");
      out.print(escapeJs(serverName));
      // An error object that has a message shows the error list and the Connect button. A reply
      // with both port and protocol opens the terminal and replaces the editable inputs with the
      // connected values.
      out.write("', 'port': port, 'protocol': protocol },//No I18N\n        beforeSend: function () {\n          $('.connecting').hide()\n          $('.error').hide();\n          $('.terminal').hide();\n          $('.loading').show();\n        },\n        success: function (response) {\n          $('.connecting').show();\n          $('.loading').hide();\n          if (response.error !== undefined) {\n            if (response.error.message !== undefined) {\n              showErrorMessages();\n              $('#cliConnect').show();\n            }\n          }\n          else {\n            if (response.port !== undefined && response.protocol !== undefined) {\n              sshConn(response.port, response.protocol);\n              $('#portInput').hide();\n              $('#protocolOption').hide();\n              $('#cliConnect').hide();\n              $('#connectedPort').show().text(response.port);\n              $('#connectedProtocol').show().text(response.protocol);\n              $('.terminal').show();\n              if (!isIEBrowser() || /Edge/.test(navigator.userAgent)) {\n");
      out.write("                $('#wsinput').focus();\n                $('main .terminal').css('overflow','scroll'); //No I18n\n                $('main .terminal').css('height','100%'); //No I18n\n                $('html body').css('overflow','hidden'); //No I18n\n              }\n              else {                \n                $('header').css('position', 'static'); //No I18N\n              }\n            }\n          }\n        }\n      });\n    }\n\n    function errorConnecting() {\n      $('.error').show();\n      $('#cliConnect').show();\n      $('#connectedPort').hide();\n      $('#connectedProtocol').hide();\n      $('#portInput').show();\n      $('#protocolOption').show();\n      $('.terminal').hide();\n    }\n\n    function isIEBrowser() {\n      var ua = window.navigator.userAgent;\n      var msie = ua.indexOf('MSIE ');\n      var trident = ua.indexOf('Trident/');\n      var edge = ua.indexOf('Edge/');\n      if (msie > 0) {\n        return true;\n      } else if (trident > 0) {\n        return true;\n      } else if (edge > 0) {\n        return true;\n");
      out.write("      } else {\n        return false;\n      }\n    }\n\n    function sshConn(port, linuxprotocol) {\n      var protocol = (\"https:\" == location.protocol) ? \"wss://\" : \"ws://\";// No I18N\n      var r;\n      if (linuxprotocol.toLowerCase() === \"ssh\") {\n        r = new svGlobal.SSH(protocol + location.host.split(\":\")[0] + \":\" + '");
      out.print(vncPort);
      out.write("' + \"/SSH?port=\" + port + \"&fontSize=16&mapClipboard=on&\" + '");
      out.print(escapeJs(param));
      out.write("', window.outerWidth, 10000);// No I18N\n      }\n      else {\n        r = new svGlobal.TELNET(protocol + location.host.split(\":\")[0] + \":\" + '");
      out.print(vncPort);
      out.write("' + \"/TELNET?port=\" + port + \"&fontSize=16&mapClipboard=on&\" + '");
      out.print(escapeJs(param));
      // onerror first resets the controls through errorConnecting. The listed error names show the
      // list that includes the wrong-password reason, and any other error shows a generic title
      // followed by e.message.
      out.write("', window.outerWidth, 10000);// No I18N\n      }\n      r.addSurface(new svGlobal.LocalInterface());\n      r.onloggedin = function (e) {\n\n      }\n      r.onerror = function (e) {\n        errorConnecting();\n        if (e.error === true) {\n          $('#hi5_notifer_all').hide();\n          if(e.name === '7' || e.name === '3000' || e.name === '3005' || e.name === '3006') {\n            showErrorMessages(true);\n            return;\n          }\n          $('#issueSubtitles').empty();\n          $('#issueTitle').empty();\n          $('#issueTitle').text(Ember.I18n.t('webclient.admin.profiledetails.error') + ':' + e.message); //No I18N\n        }\n      }\n      r.run();\n      if(!isIEBrowser() || /Edge/.test(navigator.userAgent)) {\n        $('#wsinput').keyup(function (e) {\n          $(\"#wsinput\").css(\"position\", \"fixed\"); //No I18N\n          $('.terminal').scrollTop($(\"#cursorID\").position().top - 350);\n          e.stopPropagation();\n        });              \n      }\n      else {\n        document.getElementById('wsinput').addEventListener(\"keyup\", function (e) {\n");
      // The load listener calls checkCliConnection with no arguments, so the first check runs
      // before the user has chosen a port or protocol.
      out.write("          $(\"#wsinput\").css(\"position\", \"fixed\"); //No I18N          \n          window.scrollTo(0, $(\"#cursorID\").position().top - 350);\n          e.stopPropagation();\n        });\n      }  \n    }\n\n    function submitCliTerminalDetails() {\n      checkCliConnection($(\"#portInput\").val(), $(\"#protocolOption\").val());\n    }\n\n    window.addEventListener(\"load\", function (event) {\n      checkCliConnection();\n    });\n  </script>\n\n</body>\n");
 }else { 
      out.write("\n\n<body>\n      ");
 // Because && binds tighter than ||, this reads as (authorized is non-null and equals false) or
 // centralServer or opmStandard. The branches are tried in order and the first match wins. If
 // authorized is null or some other value while every other condition holds, no branch matches and
 // the body is left empty.
 if(authorized!=null && authorized.equalsIgnoreCase("false") || centralServer || opmStandard) { 
      out.write("\n          <div style=\"text-align: center; font-size: 18px\">You are not authorized to access this URL</div> ");
      out.write("\n      ");
 } else if(!showRemoteDesktop) { 
      out.write("\n          <div style=\"text-align: center; font-size: 18px\">Terminal is not enabled!!</div>  ");
      out.write("\n      ");
 }else if(isOpmObjectNull) { 
      out.write("              \n          <div style=\"text-align: center; font-size: 18px\">Device not found in OpManager!!</div> ");
      out.write("\n      ");
 } else if(!isAuthorizedUser) { 
      out.write("\n          <div style=\"text-align: center; font-size: 18px\">User is not authorized to view this device in OpManager!!</div> ");
      out.write("\n      ");
 } 
      out.write("\n</body>\n");
}
      // Both branches close the document here.
      out.write("\n</html>\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page quietly. For any other error, a committed response has
      // its buffer flushed; otherwise the buffer is cleared so the error output starts clean.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The throwable is handed to the page context's error handling, or wrapped in a
        // ServletException when no page context was created.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Assigned in _jspInit and released in _jspDestroy; every fmt:message in _jspService takes its
  // handler from this pool.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key;
}
