/*
 * Serves portal dictionary lookups: one endpoint, open to any HTTP method, takes a dictionary code
 * and puts that code's entries from the shared DictHelper on the model.
 */
package org.solvera.services.klxelearning.web.dict;

import org.solvera.components.securityworkbench.dict.cache.service.impl.DictHelper;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller("org.solvera.services.klxelearning.web.dict.DictPortalController")
@RequestMapping(value="/portal/dictinfo")
public class DictPortalController {

	@RequestMapping(value="/findDictList")
	public String findDictList(@RequestParam(value = "dictCode") String dictCode,Model model){
		// The entry list is stored under the key "dictCode", so the view reads entries, not the
		// code, from that attribute.
		model.addAttribute("dictCode",DictHelper.findListDictByCode(dictCode));
		return "";
	}
}
