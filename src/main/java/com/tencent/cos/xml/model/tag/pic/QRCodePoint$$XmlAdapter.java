/*
 * Maps a QRCodePoint to and from XML. fromXml walks pull-parser events, hands each start tag to
 * the binder registered for its name in the instance map filled by the initializer block, and
 * stops at the closing Point tag; toXml writes the single Point element back.
 */
package com.tencent.cos.xml.model.tag.pic;

import java.io.IOException;
import java.util.HashMap;

import oooo00o.ChildElementBinder;
import oooo00o.XmlAdapter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class QRCodePoint$$XmlAdapter implements XmlAdapter<QRCodePoint> {
    private HashMap<String, ChildElementBinder<QRCodePoint>> childElementBinders = new HashMap<>();

    {
        childElementBinders.put("Point", new ChildElementBinder<QRCodePoint>() {
            public void fromXml(XmlPullParser parser, QRCodePoint target) throws IOException, XmlPullParserException {
                // Advances from the start tag to its text event so getText yields the element's
                // content.
                parser.next();
                target.point = parser.getText();
            }
        });
    }

    public QRCodePoint fromXml(XmlPullParser parser) throws IOException, XmlPullParserException {
        QRCodePoint obj = new QRCodePoint();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event != XmlPullParser.START_TAG) {
                // Returns at the first closing Point tag.
                if (event == XmlPullParser.END_TAG && "Point".equalsIgnoreCase(parser.getName())) {
                    return obj;
                }
            } else {
                // Lookup is case-sensitive, so a start tag with no registered binder is skipped
                // and the loop moves on.
                ChildElementBinder<QRCodePoint> childElementBinder = childElementBinders.get(parser.getName());
                if (null != childElementBinder) {
                    childElementBinder.fromXml(parser, obj);
                }
            }
            event = parser.next();
        }
        // Reached only when the document ends before a closing Point tag, returning whatever was
        // filled in.
        return obj;
    }

    public void toXml(XmlSerializer serializer, QRCodePoint obj) throws IOException, XmlPullParserException {
        if (null == obj) {
            return;
        }
        // Writes the value as the text of one Point element, the form that fromXml reads.
        serializer.startTag("", "Point");
        // String.valueOf writes a null point as the text "null".
        serializer.text(String.valueOf(obj.point));
        serializer.endTag("", "Point");
    }
}
