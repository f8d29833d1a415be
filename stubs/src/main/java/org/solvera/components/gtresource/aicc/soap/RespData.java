// Stand-in for the Solvera platform library: the answer to an AICC HACP request.
package org.solvera.components.gtresource.aicc.soap;

public class RespData {

	/** the HACP answer: error=..., error_text=..., and for getparam aicc_data=..., one a line */
	private String returnValue;

	public String getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(String returnValue) {
		this.returnValue = returnValue;
	}
}
