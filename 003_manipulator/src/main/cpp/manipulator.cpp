#include "manipulator.h"
#include <osgDB/ObjectWrapper>
#include <osgDB/Registry>
#include <osgViewer/View>

bool DraggerHandler::handle(const osgGA::GUIEventAdapter& ea, osgGA::GUIActionAdapter& aa) {
	osgViewer::View* view = dynamic_cast<osgViewer::View*>(&aa);
	if (!active || !view) return false;
	switch (ea.getEventType()) {
	case osgGA::GUIEventAdapter::PUSH: {
		osgUtil::LineSegmentIntersector::Intersections hits;
		pointer.reset();
		if (!view->computeIntersections(view->getCamera(), osgUtil::Intersector::PROJECTION, ea.getXnormalized(), ea.getYnormalized(), hits))
			return false;
		pointer.setCamera(view->getCamera());
		pointer.setMousePosition(ea.getX(), ea.getY());
		for (const osgUtil::LineSegmentIntersector::Intersection& hit : hits)
			pointer.addIntersection(hit.nodePath, hit.getLocalIntersectPoint());
		for (osg::Node* node : pointer._hitList.front().first)
			if ((dragger = dynamic_cast<osgManipulator::Dragger*>(node)).valid()) {
				dragger->handle(pointer, ea, aa);
				return true;
			}
		return false;
	}
	case osgGA::GUIEventAdapter::DRAG:
	case osgGA::GUIEventAdapter::RELEASE:
		if (!dragger.valid()) return false;
		pointer._hitIter = pointer._hitList.begin();
		pointer.setCamera(view->getCamera());
		pointer.setMousePosition(ea.getX(), ea.getY());
		dragger->handle(pointer, ea, aa);
		if (ea.getEventType() == osgGA::GUIEventAdapter::RELEASE) dragger = 0;
		return true;
	default:
		return false;
	}
}

osgManipulator::Dragger* createDragger(const std::string& type) {
	osgDB::ObjectWrapper* w = osgDB::Registry::instance()->getObjectWrapperManager()->findWrapper("osgManipulator::" + type);
	osg::ref_ptr<osg::Object> object = w ? w->createInstance() : 0;
	osgManipulator::Dragger* d = dynamic_cast<osgManipulator::Dragger*>(object.get());
	if (!d) return 0;
	d->setupDefaultGeometry();
	object.release();
	return d;
}
