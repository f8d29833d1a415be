// Stand-in for the Solvera platform library: labels.
package org.solvera.components.label.label.service;

import java.util.List;

import org.solvera.components.label.label.bean.LabelBean;

public interface ILabelService {

	/** the labels that match every field set on the bean */
	List<LabelBean> findLabelList(LabelBean label);
}
