// osgvpcore: the natives of core.osg and of the viewer.
#include "osgvp.h"
#include <osg/AutoTransform>
#include <osg/BlendFunc>
#include <osg/Geode>
#include <osg/Geometry>
#include <osg/Material>
#include <osg/MatrixTransform>
#include <osgGA/TrackballManipulator>
#include <osgViewer/Viewer>

JNI(void, core_osg_Referenced, ref, jlong p) { ((osg::Referenced*) p)->ref(); }
JNI(void, core_osg_Referenced, unref, jlong p) { ((osg::Referenced*) p)->unref(); }
JNI(jint, core_osg_Referenced, referenceCount, jlong p) { return ((osg::Referenced*) p)->referenceCount(); }
JNI(jstring, core_osg_OSGObject, className, jlong p) { return e->NewStringUTF(P<osg::Object>(p)->className()); }
JNI(jlong, core_osg_Node, getOrCreateStateSet, jlong p) { return J(P<osg::Node>(p)->getOrCreateStateSet()); }

JNI(jlong, core_osg_Group, createGroup) { return J(new osg::Group); }
JNI(jboolean, core_osg_Group, addChild, jlong p, jlong c) { return P<osg::Group>(p)->addChild(P<osg::Node>(c)); }
JNI(jlong, core_osg_Group, getChild, jlong p, jint i) { return J(P<osg::Group>(p)->getChild(i)); }
JNI(jint, core_osg_Group, getNumChildren, jlong p) { return P<osg::Group>(p)->getNumChildren(); }
JNI(jboolean, core_osg_Group, removeChild, jlong p, jlong c) { return P<osg::Group>(p)->removeChild(P<osg::Node>(c)); }
JNI(jboolean, core_osg_Group, removeChildAt, jlong p, jint i) { return P<osg::Group>(p)->removeChildren(i, 1); }
JNI(jboolean, core_osg_Group, removeChildren, jlong p) {
	osg::Group* g = P<osg::Group>(p);
	return g->removeChildren(0, g->getNumChildren());
}
JNI(jboolean, core_osg_Group, setChild, jlong p, jint i, jlong c) { return P<osg::Group>(p)->setChild(i, P<osg::Node>(c)); }
JNI(jlong, core_osg_MatrixTransform, createMatrixTransform) { return J(new osg::MatrixTransform); }
JNI(jlong, core_osg_AutoTransform, createAutoTransform) { return J(new osg::AutoTransform); }
JNI(void, core_osg_AutoTransform, setPosition, jlong p, jdouble x, jdouble y, jdouble z) {
	P<osg::AutoTransform>(p)->setPosition(osg::Vec3d(x, y, z));
}

JNI(jlong, core_osg_Geode, createGeode) { return J(new osg::Geode); }
JNI(jboolean, core_osg_Geode, addDrawable, jlong p, jlong d) { return P<osg::Geode>(p)->addDrawable(P<osg::Drawable>(d)); }
JNI(jlong, core_osg_Geode, getDrawable, jlong p, jint i) { return J(P<osg::Geode>(p)->getDrawable(i)); }
JNI(jint, core_osg_Geode, getNumDrawables, jlong p) { return P<osg::Geode>(p)->getNumDrawables(); }
JNI(jint, core_osg_Geometry, getNumPrimitiveSets, jlong p) { return P<osg::Geometry>(p)->getNumPrimitiveSets(); }
JNI(jlong, core_osg_Geometry, getPrimitiveSet, jlong p, jint i) { return J(P<osg::Geometry>(p)->getPrimitiveSet(i)); }
JNI(jint, core_osg_PrimitiveSet, getNumIndices, jlong p) { return P<osg::PrimitiveSet>(p)->getNumIndices(); }
JNI(jint, core_osg_PrimitiveSet, index, jlong p, jint i) { return P<osg::PrimitiveSet>(p)->index(i); }

JNI(jlong, core_osg_Material, createMaterial) { return J(new osg::Material); }
JNI(void, core_osg_Material, setColorMode, jlong p, jint m) { P<osg::Material>(p)->setColorMode((osg::Material::ColorMode) m); }
JNI(void, core_osg_Material, setSpecular, jlong p, jint f, jdouble r, jdouble g, jdouble b, jdouble a) {
	P<osg::Material>(p)->setSpecular((osg::Material::Face) f, osg::Vec4(r, g, b, a));
}
JNI(void, core_osg_Material, setTransparency, jlong p, jint f, jfloat t) {
	P<osg::Material>(p)->setTransparency((osg::Material::Face) f, t);
}
JNI(void, core_osg_StateSet, setMode, jlong p, jint m, jint v) { P<osg::StateSet>(p)->setMode(m, v); }
JNI(void, core_osg_StateSet, setEnabledBlending, jlong p, jboolean on) {
	osg::StateSet* s = P<osg::StateSet>(p);
	s->setMode(GL_BLEND, on ? osg::StateAttribute::ON : osg::StateAttribute::OFF);
	s->setRenderingHint(on ? osg::StateSet::TRANSPARENT_BIN : osg::StateSet::DEFAULT_BIN);
}
JNI(void, core_osg_StateSet, setAttributeAndModes, jlong p, jlong a, jint v) {
	P<osg::StateSet>(p)->setAttributeAndModes(P<osg::StateAttribute>(a), v);
}

// A fusion distance of its own value stays set; any other is the camera manipulator's, as in osgViewer.
struct Viewer : osgViewer::Viewer {
	void updateTraversal() override {
		osgUtil::SceneView::FusionDistanceMode mode = getFusionDistanceMode();
		float value = getFusionDistanceValue();
		osgViewer::Viewer::updateTraversal();
		if (mode == osgUtil::SceneView::USE_FUSION_DISTANCE_VALUE) setFusionDistance(mode, value);
	}
};

// The viewer draws into a pbuffer as large as the screen; its camera reads each frame into an
// image attached to the colour buffer.
JNI(jlong, viewer_OSGViewer, createViewer) {
	osg::ref_ptr<osg::GraphicsContext::Traits> t = new osg::GraphicsContext::Traits;
	t->readDISPLAY();
	t->setUndefinedScreenDetailsToDefaultScreen();
	unsigned int w = 1280, h = 1024;
	osg::GraphicsContext::getWindowingSystemInterface()->getScreenResolution(*t, w, h);
	t->width = w;
	t->height = h;
	t->pbuffer = true;
	osgViewer::Viewer* v = new Viewer;
	v->setThreadingModel(osgViewer::Viewer::SingleThreaded);
	v->setDisplaySettings(new osg::DisplaySettings(*osg::DisplaySettings::instance()));
	osg::Camera* c = v->getCamera();
	c->setGraphicsContext(osg::GraphicsContext::createGraphicsContext(t.get()));
	c->setDrawBuffer(GL_FRONT);
	c->setReadBuffer(GL_FRONT);
	c->getOrCreateStateSet()->setMode(GL_LIGHTING, osg::StateAttribute::OFF);
	osg::Image* image = new osg::Image;
	image->allocateImage(1, 1, 1, GL_BGRA, GL_UNSIGNED_BYTE);
	c->attach(osg::Camera::COLOR_BUFFER, image);
	osgGA::TrackballManipulator* m = new osgGA::TrackballManipulator;
	m->setAllowThrow(false);
	v->setCameraManipulator(m);
	v->getEventQueue()->getCurrentEventState()->setMouseYOrientation(osgGA::GUIEventAdapter::Y_INCREASING_UPWARDS);
	return J(v);
}

JNI(void, viewer_OSGViewer, frame, jlong p, jint w, jint h, jintArray argb) {
	osgViewer::Viewer* v = P<osgViewer::Viewer>(p);
	osg::Camera* c = v->getCamera();
	if (!c->getViewport() || c->getViewport()->width() != w || c->getViewport()->height() != h) {
		c->setViewport(0, 0, w, h);
		c->setProjectionMatrixAsPerspective(30, double(w) / h, 1, 10000);
		v->getEventQueue()->windowResize(0, 0, w, h);
	}
	v->frame();
	osg::Image* image = c->getBufferAttachmentMap()[osg::Camera::COLOR_BUFFER]._image.get();
	if (image->s() == w && image->t() == h)
		for (int y = 0; y < h; y++)
			e->SetIntArrayRegion(argb, (h - 1 - y) * w, w, (jint*) image->data(0, y));
}

JNI(void, viewer_OSGViewer, mouse, jlong p, jint type, jint x, jint y, jint button) {
	osgGA::EventQueue* q = P<osgViewer::Viewer>(p)->getEventQueue();
	switch (type) {
	case 0: q->mouseButtonPress(x, y, button); break;
	case 1: q->mouseButtonRelease(x, y, button); break;
	case 2: q->mouseMotion(x, y); break;
	default: q->mouseScroll(type == 3 ? osgGA::GUIEventAdapter::SCROLL_UP : osgGA::GUIEventAdapter::SCROLL_DOWN);
	}
}

JNI(void, viewer_OSGViewer, setSceneData, jlong p, jlong n) { P<osgViewer::Viewer>(p)->setSceneData(P<osg::Node>(n)); }
JNI(void, viewer_OSGViewer, setEnabledLighting, jlong p, jboolean on) {
	P<osgViewer::Viewer>(p)->getCamera()->getOrCreateStateSet()->setMode(GL_LIGHTING, on ? osg::StateAttribute::ON : osg::StateAttribute::OFF);
}
JNI(void, viewer_OSGViewer, setHomePosition, jlong p, jdoubleArray a) {
	osgViewer::Viewer* v = P<osgViewer::Viewer>(p);
	jdouble* d = e->GetDoubleArrayElements(a, 0);
	v->getCameraManipulator()->setHomePosition(osg::Vec3d(d[0], d[1], d[2]), osg::Vec3d(d[3], d[4], d[5]), osg::Vec3d(d[6], d[7], d[8]));
	e->ReleaseDoubleArrayElements(a, d, JNI_ABORT);
	v->home();
}
JNI(void, viewer_OSGViewer, computeActiveCoordinateSystemNodePath, jlong p) {
	P<osgViewer::Viewer>(p)->computeActiveCoordinateSystemNodePath();
}
JNI(void, viewer_OSGViewer, addEventHandler, jlong p, jlong h) {
	P<osgViewer::Viewer>(p)->addEventHandler(P<osgGA::GUIEventHandler>(h));
}
