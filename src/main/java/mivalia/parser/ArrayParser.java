package mivalia.parser;

import java.lang.reflect.Array;
import java.util.Arrays;

import jutils.StringUtils;

import mivalia.NativeValueConverter;
import mivalia.Util;
import mivalia.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ArrayParser extends BaseParser {

    @Override
    public Class getHandledType() {
        // Arrays are routed to this parser by ParserRegistry directly; Arrays.class only serves as a placeholder type.
        return Arrays.class;
    }

    
    @Override
    public void parseInto(Object obj, Element elem, boolean mustReturnStatic) {
        parseArray(obj, elem, mustReturnStatic);
    }

    
    /**
     * Direct children fill the array from index 0 in document order. If there are more children
     * than slots, Array.set throws, and the exception is logged with the earlier slots already
     * filled.
     */
    private static void parseArray(Object array, org.w3c.dom.Element elem, boolean mustReturnStatic) {
        boolean bail = bailOut;
        try {
            Class arrCls = array.getClass().getComponentType();
            boolean nativeArr = Util.isNativeType(arrCls);
            // getElementsByTagName("*") returns every descendant, so the parent check below keeps
            // only direct children. j counts just those.
            NodeList children = elem.getElementsByTagName("*");
            for(int i = 0, j = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (bail) return;
                if(child.getParentNode() == elem) { // we don't want to process the children of the children
                    Object o;
                    // A <null> element stores null. Native component types are converted from the
                    // element's text, other types are instantiated from the element.
                    if (nativeArr && child.getNodeName().equals("null")) {
                        o = null;
                    } else if(nativeArr) {
                        o = NativeValueConverter.convert(arrCls, Util.getNodeText(child));
                    } else {
                        Element el = (Element) child;
                        if (child.getNodeName().equals("null")) {
                        	o = null; 
                        }
                        else 
                        	o = Util.instantiate(el, arrCls);
                        if(o != null) {
                            XmlParser.populate(o, el, mustReturnStatic);
                            o = Util.resolveObject(o);
                        }
                    }
                    Array.set(array, j++, o);
                }
            }
        } catch(Exception e) {
            StringUtils.logException(e);
        }
    }
}
