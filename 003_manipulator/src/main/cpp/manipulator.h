// osgvpmanipulator: the edition handler and the draggers, used by jniosgvpmanipulator.
#pragma once
#include <osgGA/GUIEventHandler>
#include <osgManipulator/Dragger>

// When active, a press on a dragger under the pointer starts dragging it, and the drag and the
// release go to it, handled, so the camera manipulator does not move.
struct DraggerHandler : osgGA::GUIEventHandler {
	using osgGA::GUIEventHandler::handle;
	bool active = false;
	osg::observer_ptr<osgManipulator::Dragger> dragger;
	osgManipulator::PointerInfo pointer;
	bool handle(const osgGA::GUIEventAdapter& ea, osgGA::GUIActionAdapter& aa) override;
};

// A dragger of the osgManipulator class of that name, with its default geometry; null for none.
osgManipulator::Dragger* createDragger(const std::string& type);
