// Shared by the JNI libraries: a Java wrapper holds its object's address as an osg::Referenced*.
#pragma once
#include <jni.h>
#include <osg/Referenced>
#include <string>

#define JNI(ret, cls, name, ...) extern "C" JNIEXPORT ret JNICALL \
	Java_org_solvelin_osgvp_##cls##_native_1##name(JNIEnv* e, jobject, ##__VA_ARGS__)

template <class T> inline T* P(jlong p) { return dynamic_cast<T*>((osg::Referenced*) p); }
inline jlong J(osg::Referenced* r) { return (jlong) r; }

inline std::string S(JNIEnv* e, jstring s) {
	if (!s) return "";
	const char* c = e->GetStringUTFChars(s, 0);
	std::string r(c);
	e->ReleaseStringUTFChars(s, c);
	return r;
}
