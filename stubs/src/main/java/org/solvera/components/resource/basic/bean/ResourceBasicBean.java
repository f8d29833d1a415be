// Stand-in for the Solvera platform library: a resource of the resource library, as the older version of it names it.
package org.solvera.components.resource.basic.bean;

public class ResourceBasicBean extends org.solvera.components.resource.resourceadmin.bean.ResourceBasicBean {
}
