// Stand-in for the Solvera platform library: pages every statement whose id ends in "ByPage" by the Query it is given.
package org.solvera.core.dao.mybatis.page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.scripting.defaults.DefaultParameterHandler;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.solvera.core.service.Query;

/** sets the query's total count and answers the rows of its current page; a page size below 0 answers all rows */
@Intercepts(@Signature(type = Executor.class, method = "query",
		args = { MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class }))
public class PageInterceptor implements Interceptor {

	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		Object[] args = invocation.getArgs();
		MappedStatement statement = (MappedStatement) args[0];
		Query<?> query = statement.getId().endsWith("ByPage") ? findQuery(args[1]) : null;
		if (query == null) {
			return invocation.proceed();
		}
		Executor executor = (Executor) invocation.getTarget();
		BoundSql boundSql = statement.getBoundSql(args[1]);
		query.setTotalCount(count(executor, statement, args[1], boundSql));
		if (query.getPageSize() < 0) {
			return invocation.proceed();
		}
		int offset = (Math.max(query.getCurrentPage(), 1) - 1) * query.getPageSize();
		BoundSql pageSql = new BoundSql(statement.getConfiguration(), boundSql.getSql() + " LIMIT " + query.getPageSize()
				+ " OFFSET " + offset, boundSql.getParameterMappings(), args[1]);
		for (ParameterMapping mapping : boundSql.getParameterMappings()) {
			String name = mapping.getProperty();
			if (boundSql.hasAdditionalParameter(name)) {
				pageSql.setAdditionalParameter(name, boundSql.getAdditionalParameter(name));
			}
		}
		CacheKey key = executor.createCacheKey(statement, args[1], RowBounds.DEFAULT, pageSql);
		return executor.query(statement, args[1], RowBounds.DEFAULT, (ResultHandler<?>) args[3], key, pageSql);
	}

	/** the query given as the parameter itself or as one of the named parameters */
	private static Query<?> findQuery(Object parameter) {
		if (parameter instanceof Query) {
			return (Query<?>) parameter;
		}
		if (parameter instanceof Map) {
			for (Object value : ((Map<?, ?>) parameter).values()) {
				if (value instanceof Query) {
					return (Query<?>) value;
				}
			}
		}
		return null;
	}

	private static int count(Executor executor, MappedStatement statement, Object parameter, BoundSql boundSql)
			throws SQLException {
		try (PreparedStatement count = executor.getTransaction().getConnection()
				.prepareStatement("SELECT COUNT(*) FROM (" + boundSql.getSql() + ") page_count")) {
			new DefaultParameterHandler(statement, parameter, boundSql).setParameters(count);
			try (ResultSet rs = count.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}
}
