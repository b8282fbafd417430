// osgvpgeometry: GeoPointArray3D's natives.
#include "osgvp.h"
#include <osg/Array>

JNI(jlong, geometry_GeoPointArray3D, createGeoPointArray3D) { return J(new osg::Vec3Array); }
JNI(void, geometry_GeoPointArray3D, addPoint, jlong p, jdouble x, jdouble y, jdouble z) {
	P<osg::Vec3Array>(p)->push_back(osg::Vec3(x, y, z));
}
