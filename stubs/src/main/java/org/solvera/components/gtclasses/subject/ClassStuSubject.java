// Stand-in for the Solvera platform library: tells each Observer whose @SubjectDesc names this bean that students joined a class.
package org.solvera.components.gtclasses.subject;

import org.solvera.core.service.observer.Observer;
import org.solvera.core.service.observer.SubjectDesc;
import org.solvera.utils.SpringBeanUtils;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

@Component(ClassStuSubject.BEAN_ID)
public class ClassStuSubject {

	public static final String BEAN_ID = "org.solvera.components.gtclasses.subject.ClassStuSubject";

	/** hands the message data to every observer of this subject */
	public void notifyObservers(Object data) {
		for (Observer observer : SpringBeanUtils.getBeansOfType(Observer.class)) {
			SubjectDesc desc = AnnotationUtils.findAnnotation(observer.getClass(), SubjectDesc.class);
			if (desc != null && BEAN_ID.equals(desc.beanid())) {
				observer.update(data);
			}
		}
	}
}
