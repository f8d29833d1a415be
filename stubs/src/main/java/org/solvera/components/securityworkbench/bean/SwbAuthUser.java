// Stand-in for the Solvera platform library: the administrator signed in to the security workbench.
package org.solvera.components.securityworkbench.bean;

import java.util.HashMap;
import java.util.Map;

public class SwbAuthUser {

	private String swbUserId;

	private String userName;

	private String displayName;

	/** the page the workbench opens after sign-in */
	private String startpath;

	/** values that the ISwbLoginExpandService beans add at sign-in */
	private Map<String, String> expandMap = new HashMap<String, String>();

	public SwbAuthUser(String swbUserId, String userName, String displayName) {
		this.swbUserId = swbUserId;
		this.userName = userName;
		this.displayName = displayName;
	}

	public String getEntityID() {
		return swbUserId;
	}

	public String getSwbUserId() {
		return swbUserId;
	}

	public String getUserName() {
		return userName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getStartpath() {
		return startpath;
	}

	public void setStartpath(String startpath) {
		this.startpath = startpath;
	}

	public Map<String, String> getExpandMap() {
		return expandMap;
	}
}
