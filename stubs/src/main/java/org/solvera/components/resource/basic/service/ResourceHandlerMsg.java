// Stand-in for the Solvera platform library: the answer of a step of an upload.
package org.solvera.components.resource.basic.service;

import java.util.HashMap;
import java.util.Map;

public class ResourceHandlerMsg {

	private boolean success;

	/** whether another step follows */
	private boolean hasNext;

	/** what the client sends with the next step */
	private Map<String, String> para = new HashMap<String, String>();

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public Map<String, String> getPara() {
		return para;
	}

	public void setPara(Map<String, String> para) {
		this.para = para;
	}
}
