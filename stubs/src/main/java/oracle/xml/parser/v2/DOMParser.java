// Stands in for the maker's XML DOM parser, built on Apache Xerces.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds XMLDocument trees. Validation mode 0 reads no external DTD; any other mode validates
 * against the DTD the document declares, and a validity error fails the parse.
 */
public class DOMParser extends org.apache.xerces.parsers.DOMParser
{
    private boolean m_preserveWhitespace = true;

    public DOMParser() throws SAXException
    {
        setProperty("http://apache.org/xml/properties/dom/document-class-name",
                    XMLDocument.class.getName());
        setValidationMode(0);
        setErrorHandler(new DefaultHandler()
        {
            public void error(SAXParseException e) throws SAXException
            {
                throw e;
            }
        });
    }

    public void setValidationMode(int mode) throws SAXException
    {
        boolean validate = mode != 0;
        setFeature("http://xml.org/sax/features/validation", validate);
        setFeature("http://apache.org/xml/features/validation/dynamic", validate);
        setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", validate);
    }

    /**
     * Whitespace is dropped only after parse(InputStream); parse overloads inherited from Xerces
     * keep it, unlike the parser this imitates, where setPreserveWhitespace covers every parse.
     */
    public void setPreserveWhitespace(boolean preserve)
    {
        m_preserveWhitespace = preserve;
    }

    public void parse(InputStream in) throws IOException, SAXException
    {
        parse(new InputSource(in));
        if (!m_preserveWhitespace)
        {
            dropWhitespace(getDocument());
        }
    }

    private void dropWhitespace(Node node)
    {
        Node child = node.getFirstChild();
        while (child != null)
        {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
            {
                node.removeChild(child);
            }
            else
            {
                dropWhitespace(child);
            }
            child = next;
        }
    }
}
