/*
 * Stand-in for the product's sign-in, which is not rebuilt here. The real sign-in puts the signed-in
 * user's attributes into the session; this servlet stores whichever of them the request names as
 * parameters, for example /signin?userName=admin&isAuthorized=true&language=en&country=US.
 */
package stubs;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SignInServlet extends HttpServlet {

  private static final String[] ATTRIBUTES = {"userName", "isAuthorized", "language", "country", "serverRole"};

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    HttpSession session = request.getSession();
    for (String name : ATTRIBUTES) {
      String value = request.getParameter(name);
      if (value != null) {
        session.setAttribute(name, value);
      }
    }
    response.setContentType("text/plain");
    response.getWriter().println("Signed in as " + session.getAttribute("userName"));
  }
}
