// Stand-in for the Solvera platform library: the checks, in table ck_check_base_info.
package org.solvera.components.gtchecks.checks.service.impl;

import java.util.List;

import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoBean;
import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoQuery;
import org.solvera.components.gtchecks.checks.service.ICheckBaseInfoService;
import org.solvera.components.gtchecks.dao.ICheckDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtchecks.checks.service.impl.CheckBaseInfoServiceImpl")
public class CheckBaseInfoServiceImpl implements ICheckBaseInfoService {

	@Autowired
	private ICheckDao checkDao;

	@Override
	public List<CheckBaseInfoBean> findCheckBaseInfoList(CheckBaseInfoQuery query) {
		return checkDao.findCheckByPage(query);
	}

	@Override
	public List<CheckBaseInfoBean> findCheckCountByPage(CheckBaseInfoQuery query) {
		return checkDao.findCheckByPage(query);
	}

	@Override
	public CheckBaseInfoBean findCheckBaseInfoById(String checkId) {
		return checkDao.findCheckById(checkId);
	}
}
