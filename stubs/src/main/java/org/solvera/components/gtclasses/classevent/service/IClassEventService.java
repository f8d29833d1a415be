// Stand-in for the Solvera platform library: the events of the classes' schedules.
package org.solvera.components.gtclasses.classevent.service;

import java.util.List;

import org.solvera.components.gtclasses.classevent.bean.ClassEventBean;
import org.solvera.components.gtclasses.classevent.bean.ClassEventQuery;

public interface IClassEventService {

	/** a page of the events of queryClassId and teacherId, newest first */
	List<ClassEventBean> findClassEventList(ClassEventQuery query);

	/** the event, or null */
	ClassEventBean findClassEventById(String eventId);

	/** sets the new id on the bean */
	void addClassEvent(ClassEventBean event);

	/** updates the fields that are set */
	void updateClassEvent(ClassEventBean event);
}
