// Stand-in for the Solvera platform library: a courseware's AICC HACP request as a relay forwards it, the resources' one.
package org.solvera.components.courseinfo.aicc.bean;

public class AiccParameter extends org.solvera.components.gtresource.aicc.bean.AiccParameter {

	private static final long serialVersionUID = 1L;
}
