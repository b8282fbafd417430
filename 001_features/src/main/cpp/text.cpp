// Text's natives, built into the features library: a Text feature is an osg::Geode holding one
// osgText::Text. The Java constants are osgText's values and pass through unchanged.
#include "osgvp.h"
#include <osg/Geode>
#include <osgText/Text>

static osgText::Text* text(jlong p) { return dynamic_cast<osgText::Text*>(P<osg::Geode>(p)->getDrawable(0)); }

JNI(jlong, features_Text, createText) {
	osg::Geode* geode = new osg::Geode;
	geode->addDrawable(new osgText::Text);
	return J(geode);
}
JNI(void, features_Text, setCharacterSize, jlong p, jfloat s) { text(p)->setCharacterSize(s); }
JNI(void, features_Text, setPosition, jlong p, jfloat x, jfloat y, jfloat z) { text(p)->setPosition(osg::Vec3(x, y, z)); }
JNI(void, features_Text, setLayout, jlong p, jint l) { text(p)->setLayout((osgText::Text::Layout) l); }
JNI(void, features_Text, setAlignment, jlong p, jint a) { text(p)->setAlignment((osgText::Text::AlignmentType) a); }
JNI(void, features_Text, setText, jlong p, jstring s) { text(p)->setText(S(e, s), osgText::String::ENCODING_UTF8); }
// A font that cannot be read leaves the current one.
JNI(void, features_Text, setFont, jlong p, jstring f) {
	osg::ref_ptr<osgText::Font> font = osgText::readRefFontFile(S(e, f));
	if (font) text(p)->setFont(font);
}
JNI(void, features_Text, setCharacterSizeMode, jlong p, jint m) { text(p)->setCharacterSizeMode((osgText::Text::CharacterSizeMode) m); }
JNI(void, features_Text, setMaximumWidth, jlong p, jfloat w) { text(p)->setMaximumWidth(w); }
JNI(void, features_Text, setMaximumHeight, jlong p, jfloat h) { text(p)->setMaximumHeight(h); }
JNI(void, features_Text, setAxisAlignment, jlong p, jint a) { text(p)->setAxisAlignment((osgText::Text::AxisAlignment) a); }
JNI(void, features_Text, setAutoRotateToScreen, jlong p, jboolean b) { text(p)->setAutoRotateToScreen(b); }
JNI(void, features_Text, setBackdropType, jlong p, jint t) { text(p)->setBackdropType((osgText::Text::BackdropType) t); }
JNI(void, features_Text, setBackdropOffset, jlong p, jfloat h, jfloat v) { text(p)->setBackdropOffset(h, v); }
JNI(void, features_Text, setBackdropColor, jlong p, jfloat r, jfloat g, jfloat b, jfloat a) {
	text(p)->setBackdropColor(osg::Vec4(r, g, b, a));
}
