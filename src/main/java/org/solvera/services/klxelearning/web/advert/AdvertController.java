/*
 * Looks up the adverts for one position code in the ad cache and puts them on the model only when
 * any exist.
 */
package org.solvera.services.klxelearning.web.advert;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.ad.adcache.AdCacheHelper;
import org.solvera.components.ad.advert.bean.AdvertBean;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.web.advert.AdvertController")
@RequestMapping(value = "/portal/propaganda")
public class AdvertController {

	@RequestMapping("/findPosition")
	public String findAdvertPosition(String positionCode,HttpServletRequest request,HttpServletResponse response,Model model) throws Exception{
		List<AdvertBean> advertList = AdCacheHelper.getPositionAdvertList(positionCode);
		// The list is added without a name, so Spring names it advertBeanList from the element
		// type; Spring cannot name an empty collection, so this check also keeps the call valid.
		if(PropertyUtil.objectNotEmpty(advertList)){
			model.addAttribute(advertList);
		}
		return "";
	}
}
