// Stands in for the maker's XML document, built on Apache Xerces.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;

/**
 * A Xerces document whose attributes are XMLAttr.
 */
public class XMLDocument extends DocumentImpl
{
    public Attr createAttribute(String name)
    {
        return new XMLAttr(this, name);
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName)
    {
        return new XMLAttr(this, namespaceURI, qualifiedName);
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName, String localpart)
    {
        return new XMLAttr(this, namespaceURI, qualifiedName, localpart);
    }

    /**
     * Writes the document as indented XML, with its DOCTYPE when it has one.
     */
    public void print(OutputStream out) throws IOException
    {
        OutputFormat format = new OutputFormat(this);
        format.setIndenting(true);
        new XMLSerializer(out, format).serialize(this);
    }
}
