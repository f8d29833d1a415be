// Stand-in for the Solvera platform library: users' targets and their values, in tables ck_user_target(_value).
package org.solvera.components.gtchecks.usertarget.service.impl;

import java.util.List;
import java.util.Map;

import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoBean;
import org.solvera.components.gtchecks.dao.ICheckDao;
import org.solvera.components.gtchecks.target.bean.CheckTargetBean;
import org.solvera.components.gtchecks.target.service.ICheckTargetService;
import org.solvera.components.gtchecks.targetrange.bean.CheckTargetRangeBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetExtBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetQuery;
import org.solvera.components.gtchecks.usertarget.service.IUserTargetService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("org.solvera.components.gtchecks.usertarget.service.impl.UserTargetServiceImpl")
public class UserTargetServiceImpl implements IUserTargetService {

	@Autowired
	private ICheckDao checkDao;

	@Autowired
	private ICheckTargetService checkTargetService;

	@Override
	public List<UserTargetBean> findUserTargetList(UserTargetQuery query) {
		return checkDao.findUserTargetByPage(query);
	}

	@Override
	@Transactional
	public void deleteUserTarget(String[] userTargetIds) {
		checkDao.deleteUserTargetValue(userTargetIds);
		checkDao.deleteUserTarget(userTargetIds);
	}

	@Override
	@Transactional
	public void addUserTargetBus(CheckBaseInfoBean check, UserTargetBean userTarget, Map<String, UserTargetExtBean> values) {
		List<CheckTargetBean> targets = checkTargetService.findCheckTargetList(check.getCheckId());
		CheckTargetBean target = null;
		for (CheckTargetBean each : targets) {
			if (each.getTargetServiceCode().equals(userTarget.getTargetServiceCode()) && inRange(each, userTarget.getTargetRangeCode())) {
				target = each;
				break;
			}
		}
		if (target == null) {
			return;
		}
		userTarget.setTargetId(target.getTargetId());
		UserTargetExtBean counted = values.get(target.getTargetKey());
		userTarget.setCurrentRequireValue(counted == null || counted.getTargetValue() == null ? 0F : counted.getTargetValue());
		Integer userTargetId = checkDao.findUserTargetId(userTarget);
		if (userTargetId == null) {
			checkDao.addUserTarget(userTarget);
		} else {
			userTarget.setUserTargetId(userTargetId);
			checkDao.updateUserTarget(userTarget);
		}
		checkDao.deleteUserTargetValue(new String[] { userTarget.getUserTargetId().toString() });
		for (UserTargetExtBean value : values.values()) {
			checkDao.addUserTargetValue(userTarget.getUserTargetId(), value);
		}
		// the progress: the values credited, each target's up to its required value, of all required values
		float required = 0;
		float done = 0;
		for (CheckTargetBean each : targets) {
			int need = each.getTargetRequireValue() == null ? 0 : each.getTargetRequireValue();
			required += need;
			done += Math.min(need, findCountTargetValue(userTarget.getUserId(), each.getTargetId()));
		}
		int percent = required <= 0 ? 100 : (int) (done * 100 / required);
		checkDao.updateCheckProgress(check.getCheckId(), userTarget.getUserId(), percent + "%");
	}

	/** whether the target counts the range: one of its ranges, or any where it has none */
	private static boolean inRange(CheckTargetBean target, String rangeCode) {
		if (target.getTargetRangeList().isEmpty()) {
			return true;
		}
		for (CheckTargetRangeBean range : target.getTargetRangeList()) {
			if (range.getRangeNameCode().equals(rangeCode)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Float findCountTargetValue(String userId, Integer targetId) {
		return checkDao.sumTargetValue(userId, targetId);
	}

	@Override
	public Map<String, Object> findCheckCount(String userId) {
		return checkDao.countUserCheck(userId);
	}
}
