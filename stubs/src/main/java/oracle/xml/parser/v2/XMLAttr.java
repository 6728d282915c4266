// Stands in for the maker's XML attribute, built on Apache Xerces.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.AttrNSImpl;

public class XMLAttr extends AttrNSImpl
{
    XMLAttr(XMLDocument owner, String name)
    {
        super(owner, name);
    }

    XMLAttr(XMLDocument owner, String namespaceURI, String qualifiedName)
    {
        super(owner, namespaceURI, qualifiedName);
    }

    XMLAttr(XMLDocument owner, String namespaceURI, String qualifiedName, String localName)
    {
        super(owner, namespaceURI, qualifiedName, localName);
    }
}
