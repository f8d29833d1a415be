// Stand-in for the Solvera platform library: an AU of a courseware's AICC package, the resources' one.
package org.solvera.components.courseinfo.aicc.entity;

public class AiccAuSysInfoEntity extends org.solvera.components.gtresource.aicc.entity.AiccAuSysInfoEntity {
}
