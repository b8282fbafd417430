// jniosgvpmanipulator: the natives of Manipulator, ManipulatorHandler and GeometryManipulator.
// A manipulator is an osg::Group holding its Selection, then its dragger when it has one.
#include "manipulator.h"
#include "osgvp.h"
#include <osg/Geode>
#include <osg/Geometry>
#include <osgManipulator/Selection>

static osg::Group* manipulator(jlong p) { return P<osg::Group>(p); }
static osgManipulator::Selection* selection(jlong p) { return (osgManipulator::Selection*) manipulator(p)->getChild(0); }
static osgManipulator::Dragger* dragger(jlong p) {
	return manipulator(p)->getNumChildren() > 1 ? (osgManipulator::Dragger*) manipulator(p)->getChild(1) : 0;
}
// The dragger is fitted around the selection.
static void fit(jlong p) {
	const osg::BoundingSphere& b = selection(p)->getBound();
	if (dragger(p) && b.valid())
		dragger(p)->setMatrix(osg::Matrix::scale(osg::Vec3(1, 1, 1) * b.radius() * 1.5) * osg::Matrix::translate(b.center()));
}
static void setDragger(jlong p, const std::string& type) {
	manipulator(p)->removeChildren(1, 1);
	if (osgManipulator::Dragger* d = createDragger(type)) {
		d->addTransformUpdating(selection(p));
		manipulator(p)->addChild(d);
		fit(p);
	}
}

JNI(jlong, manipulator_Manipulator, createManipulator, jstring type) {
	osg::Group* m = new osg::Group;
	m->addChild(new osgManipulator::Selection);
	setDragger(J(m), S(e, type));
	return J(m);
}
JNI(void, manipulator_Manipulator, addNode, jlong p, jlong c) {
	selection(p)->addChild(P<osg::Node>(c));
	fit(p);
}
JNI(jboolean, manipulator_Manipulator, removeNode, jlong p, jlong c) { return selection(p)->removeChild(P<osg::Node>(c)); }
JNI(jboolean, manipulator_Manipulator, removeNodeAtPosition, jlong p, jint i) { return selection(p)->removeChildren(i, 1); }
JNI(jboolean, manipulator_Manipulator, setChild, jlong p, jint i, jlong c) { return selection(p)->setChild(i, P<osg::Node>(c)); }
JNI(void, manipulator_Manipulator, setDraggerType, jlong p, jstring type) { setDragger(p, S(e, type)); }
JNI(jstring, manipulator_Manipulator, getDraggerType, jlong p) { return dragger(p) ? e->NewStringUTF(dragger(p)->className()) : 0; }
JNI(jlong, manipulator_Manipulator, getSelection, jlong p) { return J(selection(p)); }

JNI(jlong, manipulator_ManipulatorHandler, createManipulatorHandler) { return J(new DraggerHandler); }
JNI(jlong, manipulator_ManipulatorHandler, setActive, jlong p, jboolean on) { return P<DraggerHandler>(p)->active = on; }
JNI(void, manipulator_ManipulatorHandler, ref, jlong p) { ((osg::Referenced*) p)->ref(); }
JNI(void, manipulator_ManipulatorHandler, unref, jlong p) { ((osg::Referenced*) p)->unref(); }
JNI(jint, manipulator_ManipulatorHandler, referenceCount, jlong p) { return ((osg::Referenced*) p)->referenceCount(); }

// A MatrixTransform over a Geode of the geometry, keeping the vertex indices as its user data.
JNI(jlong, manipulator_GeometryManipulator, createGeometryManipulatorWithIndexArray, jlong g, jobject indices) {
	jclass vector = e->GetObjectClass(indices);
	jmethodID size = e->GetMethodID(vector, "size", "()I"), get = e->GetMethodID(vector, "get", "(I)Ljava/lang/Object;");
	jmethodID intValue = e->GetMethodID(e->FindClass("java/lang/Integer"), "intValue", "()I");
	osg::UIntArray* list = new osg::UIntArray;
	for (jint i = 0; i < e->CallIntMethod(indices, size); i++)
		list->push_back(e->CallIntMethod(e->CallObjectMethod(indices, get, i), intValue));
	osg::Geode* geode = new osg::Geode;
	geode->addDrawable(P<osg::Drawable>(g));
	osg::MatrixTransform* t = new osg::MatrixTransform;
	t->addChild(geode);
	t->setUserData(list);
	return J(t);
}
JNI(void, manipulator_GeometryManipulator, setInclination, jlong p, jdouble x, jdouble y, jdouble z) {
	P<osg::MatrixTransform>(p)->setMatrix(osg::Matrix::rotate(osg::Vec3d(0, 0, 1), osg::Vec3d(x, y, z)));
}
// A new Geode with a copy of the child's geometry whose listed vertices carry the child's
// transform and its parent manipulator's.
JNI(jlong, manipulator_GeometryManipulator, getTransformedNode, jlong c) {
	osg::MatrixTransform* t = P<osg::MatrixTransform>(c);
	osg::Matrix m = t->getMatrix();
	if (osg::MatrixTransform* parent = t->getNumParents() ? dynamic_cast<osg::MatrixTransform*>(t->getParent(0)) : 0)
		m.postMult(parent->getMatrix());
	osg::Geometry* g = new osg::Geometry(*t->getChild(0)->asGeode()->getDrawable(0)->asGeometry(), osg::CopyOp::DEEP_COPY_ARRAYS);
	osg::Vec3Array* v = (osg::Vec3Array*) g->getVertexArray();
	for (unsigned int i : *(osg::UIntArray*) t->getUserData())
		(*v)[i] = (*v)[i] * m;
	osg::Geode* geode = new osg::Geode;
	geode->addDrawable(g);
	return J(geode);
}
