// josgvpmultiresolution: builds an octree of points and writes it with osgDB. A node of more than
// maxPointsPerLeaf points, below maxLevels, is a LOD: from far a coarse subsample of its points,
// from near its eight octants. Any other node is a leaf Geode of point geometry named "leaf".
#include "osgvp.h"
#include <cfloat>
#include <fstream>
#include <osg/Geode>
#include <osg/Geometry>
#include <osg/LOD>
#include <osgDB/WriteFile>

typedef std::vector<osg::Vec3> Points;

struct OctreeBuilder : osg::Referenced {
	int maxLevels, maxPointsPerLeaf;

	osg::Geode* points(const Points& p, const char* name, size_t step) {
		osg::Vec3Array* v = new osg::Vec3Array;
		for (size_t i = 0; i < p.size(); i += step) v->push_back(p[i]);
		osg::Geometry* g = new osg::Geometry;
		g->setName(name);
		g->setVertexArray(v);
		g->addPrimitiveSet(new osg::DrawArrays(GL_POINTS, 0, v->size()));
		osg::Geode* geode = new osg::Geode;
		geode->addDrawable(g);
		return geode;
	}

	osg::Node* build(const Points& p, int level) {
		if ((int) p.size() <= maxPointsPerLeaf || level >= maxLevels) return points(p, "leaf", 1);
		osg::BoundingBox bb;
		for (const osg::Vec3& q : p) bb.expandBy(q);
		osg::Vec3 c = bb.center();
		Points octants[8];
		for (const osg::Vec3& q : p) octants[(q.x() > c.x()) | (q.y() > c.y()) << 1 | (q.z() > c.z()) << 2].push_back(q);
		osg::Group* children = new osg::Group;
		for (const Points& o : octants)
			if (!o.empty()) children->addChild(build(o, level + 1));
		osg::LOD* lod = new osg::LOD;
		lod->addChild(points(p, "coarse", (p.size() + maxPointsPerLeaf - 1) / maxPointsPerLeaf), bb.radius() * 4, FLT_MAX);
		lod->addChild(children, 0, bb.radius() * 4);
		return lod;
	}

	jlong write(const Points& p, int levels, int perLeaf, const std::string& file) {
		maxLevels = levels;
		maxPointsPerLeaf = perLeaf;
		osg::ref_ptr<osg::Node> tree = build(p, 1);
		return osgDB::writeNodeFile(*tree, file);
	}
};

JNI(jlong, multiresolution_PointTreeBuilderOperator, createPointTreeBuilderOperator, jstring type) {
	if (S(e, type) == "octree") return J(new OctreeBuilder);
	e->ThrowNew(e->FindClass("java/lang/IllegalArgumentException"), ("Unknown builder type: " + S(e, type)).c_str());
	return 0;
}
JNI(jlong, multiresolution_PointTreeBuilderOperator, build, jlong p, jlong points, jint levels, jint perLeaf, jstring out) {
	osg::Vec3Array* v = P<osg::Vec3Array>(points);
	return P<OctreeBuilder>(p)->write(Points(v->begin(), v->end()), levels, perLeaf, S(e, out));
}
// The input file holds one point, "x y z", a line.
JNI(jlong, multiresolution_PointTreeBuilderOperator, buildFromFile, jlong p, jstring in, jint levels, jint perLeaf, jstring out) {
	std::ifstream file(S(e, in));
	Points points;
	for (osg::Vec3 q; file >> q.x() >> q.y() >> q.z();) points.push_back(q);
	return P<OctreeBuilder>(p)->write(points, levels, perLeaf, S(e, out));
}
