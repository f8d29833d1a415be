// Stand-in for the Solvera platform library: table core_cache.
package org.solvera.core.cache.dao;

import org.apache.ibatis.annotations.Select;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ISolveRaCacheDao {

	@Select("SELECT cache_value FROM core_cache WHERE cache_key = #{key} AND (expire_time IS NULL OR expire_time > CURRENT_TIMESTAMP)")
	String findCacheValue(String key);
}
