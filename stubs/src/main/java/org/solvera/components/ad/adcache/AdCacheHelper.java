// Stand-in for the Solvera platform library: the adverts of the advert positions, read from tables ad_position and ad_advert.
package org.solvera.components.ad.adcache;

import java.util.List;

import org.solvera.components.ad.advert.bean.AdvertBean;
import org.solvera.components.ad.dao.IAdDao;
import org.solvera.utils.SpringBeanUtils;

public class AdCacheHelper {

	/** the published adverts of the position in their order; none for an unknown position */
	public static List<AdvertBean> getPositionAdvertList(String positionCode) {
		return SpringBeanUtils.getBean(IAdDao.class).findPositionAdvertList(positionCode);
	}
}
