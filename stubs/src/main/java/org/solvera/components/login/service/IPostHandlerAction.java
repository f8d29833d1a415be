// Stand-in for the Solvera platform library: work that the login runs after a user has signed in.
package org.solvera.components.login.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IPostHandlerAction {

	void loginPostHandler(HttpServletRequest request, HttpServletResponse response);
}
