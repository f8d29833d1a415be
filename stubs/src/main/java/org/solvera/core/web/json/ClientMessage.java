// Stand-in for the Solvera platform library: a message for the client, put into the model as "clientMessage".
package org.solvera.core.web.json;

import org.springframework.ui.Model;

public class ClientMessage {

	public enum severity_level {
		success, error
	}

	private String title;

	private String message;

	private severity_level severity;

	public static void addClientMessage(Model model, String title, String message, severity_level severity) {
		ClientMessage clientMessage = new ClientMessage();
		clientMessage.title = title;
		clientMessage.message = message;
		clientMessage.severity = severity;
		model.addAttribute("clientMessage", clientMessage);
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public severity_level getSeverity() {
		return severity;
	}
}
