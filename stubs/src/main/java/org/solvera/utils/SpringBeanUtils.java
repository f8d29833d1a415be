// Stand-in for the Solvera platform library: reaches the Spring beans from code that Spring does not create.
package org.solvera.utils;

import java.util.Collection;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component("org.solvera.utils.SpringBeanUtils")
public class SpringBeanUtils implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static <T> T getBean(Class<T> type) {
		return context.getBean(type);
	}

	public static Object getBean(String name) {
		return context.getBean(name);
	}

	public static <T> Collection<T> getBeansOfType(Class<T> type) {
		return context.getBeansOfType(type).values();
	}
}
