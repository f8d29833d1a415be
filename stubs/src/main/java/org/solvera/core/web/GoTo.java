// Stand-in for the Solvera platform library: names the page a controller answers with.
package org.solvera.core.web;

public class GoTo {

	public GoTo(Object controller) {
	}

	/** the page's view name: a template under WEB-INF/ */
	public String sendPage(String page) {
		return page;
	}
}
