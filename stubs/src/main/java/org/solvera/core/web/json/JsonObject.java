// Stand-in for the Solvera platform library: the plain JSON answer of a request, success, message and data.
package org.solvera.core.web.json;

public class JsonObject {

	private boolean success;

	private String message;

	private Object data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
