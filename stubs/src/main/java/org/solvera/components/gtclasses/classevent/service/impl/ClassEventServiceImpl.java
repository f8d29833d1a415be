// Stand-in for the Solvera platform library: the events of the classes' schedules, in table gc_class_event.
package org.solvera.components.gtclasses.classevent.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.gtclasses.classevent.bean.ClassEventBean;
import org.solvera.components.gtclasses.classevent.bean.ClassEventQuery;
import org.solvera.components.gtclasses.classevent.dao.IClassEventDao;
import org.solvera.components.gtclasses.classevent.service.IClassEventService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classevent.service.impl.ClassEventServiceImpl")
public class ClassEventServiceImpl implements IClassEventService {

	@Autowired
	private IClassEventDao classEventDao;

	@Override
	public List<ClassEventBean> findClassEventList(ClassEventQuery query) {
		return classEventDao.findClassEventByPage(query);
	}

	@Override
	public ClassEventBean findClassEventById(String eventId) {
		return classEventDao.findClassEventById(eventId);
	}

	@Override
	public void addClassEvent(ClassEventBean event) {
		event.setEventId(UUID.randomUUID().toString().replace("-", ""));
		classEventDao.addClassEvent(event);
	}

	@Override
	public void updateClassEvent(ClassEventBean event) {
		classEventDao.updateClassEvent(event);
	}
}
