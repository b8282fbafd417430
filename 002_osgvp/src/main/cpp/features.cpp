// osgvpfeatures: the natives of the features. A feature is an osg::Geode whose first drawable is
// its own (Text's natives are in 001_features).
#include "osgvp.h"
#include <osg/Geode>
#include <osg/Geometry>
#include <osg/Point>
#include <osg/Texture2D>
#include <osgDB/ReadFile>
#include <osgUtil/SmoothingVisitor>
#include <osgUtil/Tessellator>

static osg::Geometry* geometry(jlong p) { return P<osg::Geode>(p)->getDrawable(0)->asGeometry(); }
static osg::Vec3Array* vertices(osg::Geometry* g) { return (osg::Vec3Array*) g->getVertexArray(); }

JNI(jlong, features_GeometryFeature, createGeometryFeature) {
	osg::Geometry* g = new osg::Geometry;
	g->setUseDisplayList(false);
	g->setVertexArray(new osg::Vec3Array);
	g->setColorArray(new osg::Vec4Array, osg::Array::BIND_PER_VERTEX);
	osg::Geode* geode = new osg::Geode;
	geode->addDrawable(g);
	return J(geode);
}
JNI(void, features_GeometryFeature, addVertex, jlong p, jdouble x, jdouble y, jdouble z, jdouble r, jdouble g, jdouble b, jdouble a) {
	osg::Geometry* geom = geometry(p);
	vertices(geom)->push_back(osg::Vec3(x, y, z));
	((osg::Vec4Array*) geom->getColorArray())->push_back(osg::Vec4(r, g, b, a));
}
JNI(void, features_GeometryFeature, setVertex, jlong p, jint i, jdouble x, jdouble y, jdouble z) {
	(*vertices(geometry(p)))[i] = osg::Vec3(x, y, z);
}
JNI(void, features_GeometryFeature, setNormalArray, jlong p, jdoubleArray xyz) {
	osg::Vec3Array* n = new osg::Vec3Array;
	jdouble* d = e->GetDoubleArrayElements(xyz, 0);
	for (jsize i = 0; i + 2 < e->GetArrayLength(xyz); i += 3)
		n->push_back(osg::Vec3(d[i], d[i + 1], d[i + 2]));
	e->ReleaseDoubleArrayElements(xyz, d, JNI_ABORT);
	geometry(p)->setNormalArray(n, osg::Array::BIND_OVERALL);
}
JNI(void, features_GeometryFeature, setNormalBinding, jlong p, jint b) {
	if (osg::Array* n = geometry(p)->getNormalArray())
		n->setBinding((osg::Array::Binding) b);
}
// The texture coordinates span the vertices' bounding box in its two widest axes.
JNI(void, features_GeometryFeature, setTexture, jlong p, jstring file) {
	osg::ref_ptr<osg::Image> image = osgDB::readRefImageFile(S(e, file));
	if (!image) return;
	osg::Geometry* g = geometry(p);
	osg::BoundingBox bb;
	for (const osg::Vec3& v : *vertices(g)) bb.expandBy(v);
	osg::Vec3 d = bb._max - bb._min;
	int k = d.x() <= d.y() && d.x() <= d.z() ? 0 : d.y() <= d.z() ? 1 : 2, a = (k + 1) % 3, b = (k + 2) % 3;
	osg::Vec2Array* t = new osg::Vec2Array;
	for (const osg::Vec3& v : *vertices(g))
		t->push_back(osg::Vec2((v[a] - bb._min[a]) / d[a], (v[b] - bb._min[b]) / d[b]));
	g->setTexCoordArray(0, t, osg::Array::BIND_PER_VERTEX);
	P<osg::Geode>(p)->getOrCreateStateSet()->setTextureAttributeAndModes(0, new osg::Texture2D(image.get()));
}
JNI(void, features_GeometryFeature, draw, jlong p, jint mode, jboolean tessellate) {
	osg::Geometry* g = geometry(p);
	g->removePrimitiveSet(0, g->getNumPrimitiveSets());
	g->addPrimitiveSet(new osg::DrawArrays(mode, 0, vertices(g)->size()));
	if (tessellate && mode == GL_POLYGON)
		osgUtil::Tessellator().retessellatePolygons(*g);
	g->dirtyBound();
}

JNI(void, features_PixelPoint, setPointSize, jlong p, jfloat size) {
	P<osg::Geode>(p)->getOrCreateStateSet()->setAttribute(new osg::Point(size));
}
JNI(void, features_PixelPoint, setEnabledSmoothing, jlong p, jboolean on) {
	P<osg::Geode>(p)->getOrCreateStateSet()->setMode(GL_POINT_SMOOTH, on ? osg::StateAttribute::ON : osg::StateAttribute::OFF);
}

// Vertices 0..n-1 are the outline, n..2n-1 the outline moved by height along its normal.
JNI(jlong, features_PolygonExtruder, extrude, jlong p, jdouble height) {
	osg::Geometry* s = geometry(p);
	osg::Vec3Array* v = new osg::Vec3Array(*vertices(s));
	osg::Vec4Array* c = new osg::Vec4Array(*(osg::Vec4Array*) s->getColorArray());
	unsigned int n = v->size();
	osg::Vec3 normal;
	for (unsigned int i = 1; i + 1 < n; i++)
		normal += ((*v)[i] - (*v)[0]) ^ ((*v)[i + 1] - (*v)[0]);
	normal.normalize();
	osg::DrawElementsUInt* sides = new osg::DrawElementsUInt(GL_QUADS);
	for (unsigned int i = 0; i < n; i++) {
		v->push_back((*v)[i] + normal * height);
		c->push_back((*c)[i]);
		unsigned int j = (i + 1) % n;
		for (unsigned int k : {i, j, n + j, n + i}) sides->push_back(k);
	}
	osg::Geometry* g = new osg::Geometry;
	g->setVertexArray(v);
	g->setColorArray(c, osg::Array::BIND_PER_VERTEX);
	g->addPrimitiveSet(new osg::DrawArrays(GL_POLYGON, 0, n));
	g->addPrimitiveSet(new osg::DrawArrays(GL_POLYGON, n, n));
	g->addPrimitiveSet(sides);
	osgUtil::SmoothingVisitor::smooth(*g);
	return J(g);
}
