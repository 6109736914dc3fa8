/*
 * Supplies HTML views in which every IMG element, whatever its source, is drawn by an IconView
 * using the shared IconProvider, while every other element gets the standard HTML view.
 */
package feature.welcome;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import trader.common.IconProvider;

/**
 * Renders IMG elements with the provider's icon.
 */
class ImageViewFactory extends HTMLEditorKit.HTMLFactory implements ViewFactory {
    final IconProvider iconProvider;
    public ImageViewFactory(IconProvider p) {
        iconProvider = p;
    }

    @Override
    public View create(Element e) {
        View v = null;
        // Only elements whose name attribute is an HTML.Tag can match IMG; any other value falls
        // through to the default factory.
        Object elementName = e.getAttributes().getAttribute(StyleConstants.NameAttribute);
        if (elementName instanceof HTML.Tag) {
            if ((HTML.Tag) elementName == HTML.Tag.IMG) {
                v = new IconView(e, iconProvider);
            }
        }
        if (v == null) {
            // Use Swing rendering instead
            v = super.create(e);
        }
        return v;
    }
}
