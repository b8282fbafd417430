// The natives of both StereoConfig parts: built as jniosgvpstereoconfig (005) and josgvpstereoconfig (006).
#include "osgvp.h"
#include <osg/Geode>
#include <osg/Geometry>
#include <osg/Texture2D>
#include <osgGA/AnimationPathManipulator>
#include <osgViewer/Viewer>

struct StereoConfig {
	bool useMyFusionDistance = false;
	float fusionDistance = 1, inc = 0;
};
static StereoConfig* config(jlong p) { return (StereoConfig*) p; }

JNI(jlong, stereoconfig_StereoConfig, createStereoConfig) { return (jlong) new StereoConfig; }
JNI(void, stereoconfig_StereoConfig, disposeStereoConfig, jlong p) { delete config(p); }
JNI(void, stereoconfig_StereoConfig, setUseMyFusionDistance, jlong p, jboolean b) { config(p)->useMyFusionDistance = b; }
JNI(void, stereoconfig_StereoConfig, setMyFusionDistanceValueInc, jlong p, jfloat inc) { config(p)->inc = inc; }
// Turns stereo on; its own fusion distance moves by the step at each update.
JNI(void, stereoconfig_StereoConfig, updateCameras, jlong p, jlong v) {
	osgViewer::Viewer* viewer = P<osgViewer::Viewer>(v);
	viewer->getDisplaySettings()->setStereo(true);
	viewer->getCamera()->dirtyAttachmentMap(); // so the eyes' render stages read back the viewer's image
	if (config(p)->useMyFusionDistance)
		viewer->setFusionDistance(osgUtil::SceneView::USE_FUSION_DISTANCE_VALUE, config(p)->fusionDistance += config(p)->inc);
	else
		viewer->setFusionDistance(osgUtil::SceneView::PROPORTIONAL_TO_SCREEN_DISTANCE);
}
// A root that renders the graph once into a texture, then shows it on two screen quads, one an eye.
JNI(jlong, stereoconfig_StereoConfig, pipes2screens1texture, jlong p, jlong graph, jlong v, jstring flightmodePath) {
	osg::Texture2D* texture = new osg::Texture2D;
	texture->setTextureSize(512, 512);
	texture->setInternalFormat(GL_RGBA);
	osg::Camera* rtt = new osg::Camera;
	rtt->setRenderOrder(osg::Camera::PRE_RENDER);
	rtt->setRenderTargetImplementation(osg::Camera::FRAME_BUFFER_OBJECT);
	rtt->attach(osg::Camera::COLOR_BUFFER, texture);
	rtt->setViewport(0, 0, 512, 512);
	rtt->addChild(P<osg::Node>(graph));
	osg::Geode* quads = new osg::Geode;
	quads->addDrawable(osg::createTexturedQuadGeometry(osg::Vec3(0, 0, 0), osg::X_AXIS, osg::Y_AXIS));
	quads->addDrawable(osg::createTexturedQuadGeometry(osg::X_AXIS, osg::X_AXIS, osg::Y_AXIS));
	quads->getOrCreateStateSet()->setTextureAttributeAndModes(0, texture);
	quads->getOrCreateStateSet()->setMode(GL_LIGHTING, osg::StateAttribute::OFF);
	osg::Camera* screens = new osg::Camera;
	screens->setReferenceFrame(osg::Transform::ABSOLUTE_RF);
	screens->setProjectionMatrixAsOrtho2D(0, 2, 0, 1);
	screens->setRenderOrder(osg::Camera::NESTED_RENDER);
	screens->setClearMask(GL_DEPTH_BUFFER_BIT);
	screens->addChild(quads);
	osg::Group* root = new osg::Group;
	root->addChild(rtt);
	root->addChild(screens);
	if (flightmodePath) {
		osg::ref_ptr<osgGA::AnimationPathManipulator> path = new osgGA::AnimationPathManipulator(S(e, flightmodePath));
		if (path->valid()) P<osgViewer::Viewer>(v)->setCameraManipulator(path);
	}
	return J(root);
}
