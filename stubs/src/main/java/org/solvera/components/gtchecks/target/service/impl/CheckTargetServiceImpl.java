// Stand-in for the Solvera platform library: the targets of the checks and their ranges, in tables ck_check_target(_range).
package org.solvera.components.gtchecks.target.service.impl;

import java.util.List;

import org.solvera.components.gtchecks.dao.ICheckDao;
import org.solvera.components.gtchecks.target.bean.CheckTargetBean;
import org.solvera.components.gtchecks.target.service.ICheckTargetService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtchecks.target.service.impl.CheckTargetServiceImpl")
public class CheckTargetServiceImpl implements ICheckTargetService {

	@Autowired
	private ICheckDao checkDao;

	@Override
	public List<CheckTargetBean> findCheckTargetList(Integer checkId) {
		List<CheckTargetBean> list = checkDao.findTargetList(checkId);
		for (CheckTargetBean target : list) {
			target.setTargetRangeList(checkDao.findRangeList(target.getTargetId()));
		}
		return list;
	}
}
