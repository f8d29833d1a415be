// Stand-in for the Solvera platform library: random strings for AICC session ids, the resources' ones.
package org.solvera.components.courseinfo.aicc.utils;

public class StringUtil extends org.solvera.components.gtresource.utils.StringUtil {
}
