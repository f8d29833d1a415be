// Stand-in for the Solvera platform library: the dictionaries, read from table swb_dict.
package org.solvera.components.securityworkbench.dict.cache.service.impl;

import java.util.List;

import org.solvera.components.securityworkbench.dao.ISwbDao;
import org.solvera.components.securityworkbench.dict.bean.dto.DictDto;
import org.solvera.utils.SpringBeanUtils;

public class DictHelper {

	/** the entries of a dictionary in their order */
	public static List<DictDto> findListDictByCode(String dictCode) {
		return SpringBeanUtils.getBean(ISwbDao.class).findDictListByCode(dictCode);
	}

	/** the entry of a dictionary with the key, or null */
	public static DictDto findValueByCodeAndKey(String dictCode, String dictKey) {
		for (DictDto dict : findListDictByCode(dictCode)) {
			if (dict.getDictKey().equals(dictKey)) {
				return dict;
			}
		}
		return null;
	}
}
