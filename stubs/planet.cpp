// STAND-IN for a planet terrain engine, which is not rebuilt here: a WGS84 globe drawn as one
// latitude/longitude grid, with each layer a patch of that grid over the layer's extent.
// Layout: CoordinateSystemNode > terrain Group > [globe, texture layers, elevation layers].
#include "osgvp.h"
#include <osg/CoordinateSystemNode>
#include <osg/Geode>
#include <osg/Geometry>
#include <osg/Texture2D>
#include <osg/ValueObject>
#include <osgDB/ReadFile>

static osg::Group* terrain(jlong planet) { return P<osg::Group>(planet)->getChild(0)->asGroup(); }

// The layers of a kind: 0 texture, 1 elevation.
static osg::Group* layers(osg::Group* terrain, int kind) { return terrain->getChild(1 + kind)->asGroup(); }

// The layer of that kind and order, or null when there is none.
static osg::Geode* layer(osg::Group* terrain, int kind, int order) {
	osg::Group* l = layers(terrain, kind);
	return order >= 0 && order < (int) l->getNumChildren() ? l->getChild(order)->asGeode() : 0;
}

// The image in the file; one that cannot be read is reported on the standard error.
static osg::ref_ptr<osg::Image> readImage(JNIEnv* e, jstring file) {
	osg::ref_ptr<osg::Image> image = osgDB::readRefImageFile(S(e, file));
	if (!image) fprintf(stderr, "Planet: cannot read %s\n", S(e, file).c_str());
	return image;
}

// A grid of n x n cells over the extent (degrees), at the given height (metres) above the ellipsoid.
static osg::Geode* patch(double x, double y, double w, double h, double height, int n, const osg::Vec4& color) {
	osg::EllipsoidModel ellipsoid;
	osg::Vec3Array* v = new osg::Vec3Array;
	osg::Vec3Array* normals = new osg::Vec3Array;
	osg::Vec2Array* t = new osg::Vec2Array;
	for (int j = 0; j <= n; j++)
		for (int i = 0; i <= n; i++) {
			double px, py, pz;
			ellipsoid.convertLatLongHeightToXYZ(osg::DegreesToRadians(y + h * j / n), osg::DegreesToRadians(x + w * i / n), height, px, py, pz);
			v->push_back(osg::Vec3(px, py, pz));
			normals->push_back(v->back() / v->back().length());
			t->push_back(osg::Vec2(double(i) / n, double(j) / n));
		}
	osg::DrawElementsUInt* quads = new osg::DrawElementsUInt(GL_QUADS);
	for (int j = 0; j < n; j++)
		for (int i = 0; i < n; i++)
			for (int k : {j * (n + 1) + i, j * (n + 1) + i + 1, (j + 1) * (n + 1) + i + 1, (j + 1) * (n + 1) + i})
				quads->push_back(k);
	osg::Geometry* g = new osg::Geometry;
	g->setVertexArray(v);
	g->setNormalArray(normals, osg::Array::BIND_PER_VERTEX);
	g->setTexCoordArray(0, t, osg::Array::BIND_PER_VERTEX);
	g->setColorArray(new osg::Vec4Array(1, &color), osg::Array::BIND_OVERALL);
	g->addPrimitiveSet(quads);
	osg::Geode* geode = new osg::Geode;
	geode->addDrawable(g);
	return geode;
}

JNI(jlong, planets_Planet, createPlanet) {
	osg::CoordinateSystemNode* csn = new osg::CoordinateSystemNode("WKT", "WGS84");
	csn->setEllipsoidModel(new osg::EllipsoidModel);
	osg::Group* t = new osg::Group;
	osg::Geode* globe = patch(-180, -90, 360, 180, 0, 36, osg::Vec4(0.3, 0.5, 0.9, 1));
	globe->getOrCreateStateSet()->setMode(GL_LIGHTING, osg::StateAttribute::ON);
	t->addChild(globe);
	t->addChild(new osg::Group);
	t->addChild(new osg::Group);
	csn->addChild(t);
	return J(csn);
}
JNI(jdouble, planets_Planet, getRadiusEquatorial, jlong p) {
	return P<osg::CoordinateSystemNode>(p)->getEllipsoidModel()->getRadiusEquator();
}
JNI(jlong, planets_Planet, getTerrainNode, jlong p) { return J(terrain(p)); }
// Each layer lies above the ones before it, texture layers from 20 km and elevation ones from 5 km.
JNI(jint, planets_Planet, addLayer, jlong p, jint kind, jdouble x, jdouble y, jdouble w, jdouble h) {
	osg::Group* all = layers(terrain(p), kind);
	int order = all->getNumChildren();
	osg::Geode* l = patch(x, y, w, h, (kind ? 5000 : 20000) * (order + 1), 16, kind ? osg::Vec4(0.6, 0.4, 0.2, 1) : osg::Vec4(1, 1, 1, 1));
	l->getOrCreateStateSet()->setMode(GL_LIGHTING, kind ? osg::StateAttribute::ON : osg::StateAttribute::OFF);
	all->addChild(l);
	return order;
}
JNI(void, planets_Planet, setTexture, jlong t, jstring file, jint order) {
	osg::ref_ptr<osg::Image> image = readImage(e, file);
	osg::Geode* l = layer(P<osg::Group>(t), 0, order);
	if (image && l) l->getOrCreateStateSet()->setTextureAttributeAndModes(0, new osg::Texture2D(image.get()));
}
// Each vertex rises along its normal by the image's red value at its texture coordinate, times 100 km.
JNI(void, planets_Planet, setHeightfield, jlong t, jstring file, jint order) {
	osg::ref_ptr<osg::Image> image = readImage(e, file);
	osg::Geode* l = layer(P<osg::Group>(t), 1, order);
	if (!image || !l) return;
	osg::Geometry* g = l->getDrawable(0)->asGeometry();
	osg::Vec3Array* v = (osg::Vec3Array*) g->getVertexArray();
	osg::Vec3Array* n = (osg::Vec3Array*) g->getNormalArray();
	osg::Vec2Array* tc = (osg::Vec2Array*) g->getTexCoordArray(0);
	for (unsigned int i = 0; i < v->size(); i++)
		(*v)[i] += (*n)[i] * image->getColor((*tc)[i]).r() * 100000;
	g->dirtyBound();
}
JNI(jboolean, planets_Planet, getEnabled, jlong p, jint order) {
	osg::Geode* l = layer(terrain(p), 0, order);
	return l && l->getNodeMask() != 0;
}
JNI(void, planets_Planet, setEnabled, jlong p, jint order, jboolean on) {
	if (osg::Geode* l = layer(terrain(p), 0, order)) l->setNodeMask(on ? ~0u : 0);
}
JNI(jdouble, planets_Planet, getValue, jlong p, jint order, jstring key) {
	double value = 0;
	if (osg::Geode* l = layer(terrain(p), 0, order)) l->getUserValue(S(e, key), value);
	return value;
}
JNI(void, planets_Planet, setValue, jlong p, jint order, jstring key, jdouble value) {
	if (osg::Geode* l = layer(terrain(p), 0, order)) l->setUserValue(S(e, key), value);
}
