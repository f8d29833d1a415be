// Stand-in for the Solvera platform library: the app_version table.
package org.solvera.components.appversion.dao;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.appversion.service.AppVersionBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IAppVersionDao {

	@Select("SELECT * FROM app_version WHERE app_type = #{appType} ORDER BY publish_time DESC LIMIT 1")
	AppVersionBean getLastAppVersionByType(int appType);
}
