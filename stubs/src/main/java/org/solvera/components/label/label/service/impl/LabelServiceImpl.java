// Stand-in for the Solvera platform library: labels, in table gt_label.
package org.solvera.components.label.label.service.impl;

import java.util.List;

import org.solvera.components.label.dao.ILabelDao;
import org.solvera.components.label.label.bean.LabelBean;
import org.solvera.components.label.label.service.ILabelService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.label.label.service.impl.LabelServiceImpl")
public class LabelServiceImpl implements ILabelService {

	@Autowired
	private ILabelDao labelDao;

	@Override
	public List<LabelBean> findLabelList(LabelBean label) {
		return labelDao.findLabelList(label);
	}
}
