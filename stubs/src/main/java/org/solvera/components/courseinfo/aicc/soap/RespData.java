// Stand-in for the Solvera platform library: the answer to a courseware's AICC HACP request, the resources' one.
package org.solvera.components.courseinfo.aicc.soap;

public class RespData extends org.solvera.components.gtresource.aicc.soap.RespData {
}
