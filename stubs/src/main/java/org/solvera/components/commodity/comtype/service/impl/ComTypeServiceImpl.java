// Stand-in for the Solvera platform library: commodity types and their attributes, in tables com_type and com_type_attr.
package org.solvera.components.commodity.comtype.service.impl;

import org.solvera.components.commodity.comtype.bean.ComTypeBean;
import org.solvera.components.commodity.comtype.service.IComTypeService;
import org.solvera.components.commodity.dao.IComTypeDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.commodity.comtype.service.impl.ComTypeServiceImpl")
public class ComTypeServiceImpl implements IComTypeService {

	@Autowired
	private IComTypeDao comTypeDao;

	@Override
	public ComTypeBean findComTypeByClassifyId(String classifyId) {
		return comTypeDao.findComTypeByClassifyId(classifyId);
	}
}
