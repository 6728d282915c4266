package oracle.ias.upgrade.config.reports;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLAttr;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Comment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * This class provides the methods for parsing an XML config file and editing it
 */
public class Config
{

  /**
   * Holds the parsed document and the path it was read from. save() writes back to that same path,
   * replacing the source file.
   */
  private XMLDocument m_Document = null;
  private String filePath = null;
  private XmlUtil util = null;

  /**
   * @param path path of the xml file
   * @param validate validate or not
   * @throws IOException ioerror
   * @throws SAXException saxerror
   */
  public Config(String path, boolean validate) throws IOException, SAXException
  {
    this.filePath = path;
    // Parsing happens in the constructor, so a missing or malformed file makes construction fail
    // with IOException or SAXException.
    m_Document = parseFile(filePath, validate);
    util = new XmlUtil(m_Document);
  }

  /**
   * Function to parse the XML File using XMLparser
   * @param path path of the xml file
   * @param validate validate or not the xml
   * @return
   * @throws IOException ioerror
   * @throws SAXException saxerror
   */
  private XMLDocument parseFile(String path, boolean validate) throws IOException, SAXException
  {

    FileInputStream inXML = new FileInputStream(path);
    DOMParser parser = new DOMParser();
    if (validate)
    {
      parser.setValidationMode(3);
    }
    // Ignorable whitespace is dropped, so child node lists hold no indentation text from the
    // source file.
    parser.setPreserveWhitespace(false);
    try
    {
      parser.parse(inXML);
    }
    finally
    {
      inXML.close();
    }
    XMLDocument m_doc = (XMLDocument)parser.getDocument();
    return m_doc;

  }

  /**
   * adds an element to xml file
   * @param parent parent
   * @param child child
   */
  public void addElement(Element parent, Element child)
  {
    Element root = util.getRoot();
    // The child is appended to the node found by the parent's tag name under the root, not to the
    // passed element object itself.
    Node parentNode = util.getChildNode(parent.getNodeName(), root);
    parentNode.appendChild(child);
  }

  /**
   * getting the root element of the file
   * @return
   */
  public Element getRoot()
  {

    return util.getRoot();
  }

  /**the attributes specified are set on the element where the value differs
   * @param element
   * @param attributes
   */
  public void mergeAttributes(Element element, Map attributes)
  {

    // Only entries with a non-null key and value are written, and only when the value differs from
    // the current one. An empty map leaves the element untouched.
    int numAttribs = attributes.size();
    if (numAttribs <= 0)
    {
      return;
    }

    String attrib = null;
    String attribValue = null;
    Set keys = attributes.keySet();

    if (keys == null)
    {
      return;
    }

    Iterator iter = keys.iterator();
    if (iter == null)
    {
      return;
    }

    String currValue = null;
    while (iter.hasNext())
    {
      attrib = (String)iter.next();
      if (attrib == null)
      {
        continue;
      }
      attribValue = (String)attributes.get(attrib);
      if (attribValue == null)
      {
        continue;
      }
      currValue = element.getAttribute(attrib);
      if (currValue != null)
      {
        if (currValue.equals(attribValue))
        {
          continue;
        }
      }
      element.setAttribute(attrib, attribValue);
    }
  }

  /**mapping the attributes of node
   * @param element
   * @return
   */
  public Map getAttribMap(Node element)
  {
    // Returns null for a null node or a node without an attribute map. Otherwise the map holds
    // only attributes marked as specified in the document, not ones defaulted from a DTD.
    if (element == null)
    {
      return null;
    }
    Map attributes = new HashMap();

    NamedNodeMap attribMap = element.getAttributes();

    if (attribMap == null)
    {
      return null;
    }

    int numAttribs = attribMap.getLength();

    XMLAttr currAttrib = null;

    for (int i = 0; i < numAttribs; i++)
    {
      currAttrib = (XMLAttr) attribMap.item(i);

      if (currAttrib != null)
      {
        if (currAttrib.getSpecified())
        {
          attributes.put(currAttrib.getNodeName(), currAttrib.getNodeValue());
        }
      }
    }
    return attributes;

  }

  /**
   * removes element from the xml file
   * @param element
   */
  public void removeElement(String element)
  {
    Node currentNode = null;
    Element root = util.getRoot();
    if (root == null)
    {
      return;
    }
    List listElements = new ArrayList();

    // Matches are collected first and removed afterwards, so removal does not disturb the search.
    // Each match is detached from the root, so matches must be direct children of the root.
    util.getAllChildren(element, root, listElements);

    int listSize = listElements.size();
    if (listSize > 0)
    {
      for (int i = 0; i < listSize; i++)
      {
        currentNode = (Node) listElements.get(i);
        root.removeChild(currentNode);
      }
    }
  }

  /**gets the element from the xml
   * @param child
   * @return
   */
  public Element getElement(String child)
  {
    Element ele = (Element) util.getChildNode(child, util.getRoot());
    return ele;
  }

  /** gets all the elements from xml
   * @param child
   * @return
   */
  public List getAllElements(String child)
  {
    List childList = new ArrayList();
    // Always returns a list, which is empty when nothing matches.
    util.getAllChildElements(child, util.getRoot(), childList);
    return childList;
  }

  /**removes a node with the matching attribute
   * @param element
   * @param attributeName
   * @param attributeValue
   * @param parentName
   */
  public void removeElementWithAttribute(String element, String attributeName, String attributeValue, String parentName)
  {
    Element root = util.getRoot();
    if (root == null)
    {
      return;
    }
    List listElements = new ArrayList();
    Element currentNode = null;
    Element parent = null;
    // A node is removed only when its tag matches, its parent's tag equals parentName and the
    // attribute equals attributeValue. The last two comparisons ignore case, and parentName must
    // not be null.
    util.getAllChildren(element, root, listElements);
    int listSize = listElements.size();
    if (listSize > 0)
    {
      for (int i = 0; i < listSize; i++)
      {
        currentNode = (Element) listElements.get(i);
        parent = (Element) currentNode.getParentNode();
        String value = currentNode.getAttribute(attributeName);
        if (parentName.equalsIgnoreCase(parent.getNodeName()))
        {
          if (value != null && value.equalsIgnoreCase(attributeValue))
          {
            parent.removeChild(currentNode);
          }
        }
      }
    }
  }

  /** saves the xml file after changes are made
   */
  public void save() throws IOException
  {
    // Overwrites the file the document was parsed from.
    FileOutputStream fos = new FileOutputStream(filePath);
    m_Document.print(fos);
    fos.close();
  }

  /**removes an attribute from the node
   * @param parentName
   * @param attributeName
   */
  public void removeAttribute(String parentName, String attributeName)
  {
    Element currentNode = null;
    Element root = util.getRoot();
    if (root == null)
    {
      return;
    }
    List listElements = new ArrayList();

    util.getAllChildren(parentName, root, listElements);
    int listSize = listElements.size();
    if (listSize > 0)
    {
      for (int i = 0; i < listSize; i++)
      {
        currentNode = (Element) listElements.get(i);
        // Applied to every collected element with that name. Elements that lack the attribute stay
        // as they are.
        currentNode.removeAttribute(attributeName);
      }
    }
  }

  /**creates a comment element in the dom
   * @param comment
   * @return
   */
  public Comment createComment(String comment)
  {
    Comment com = m_Document.createComment(comment);
    return com ;
  }

 /**creates an element in the dom
   * @param name
   * @return
   */
  public Element createElement(String name)
  {
    // New elements take the root's xmlns value as their namespace, so they sit in the same default
    // namespace as the rest of the file.
    Element ele = m_Document.createElementNS(getNameSpace(), name);
    return ele;
  }

 /**creates a Text in the dom
   * @param name
   * @return
   */
  public Text createTextElement(String name)
  {
    Text ele = m_Document.createTextNode(name);
    return ele;
  }

  /**removes the docType element
   */
  public void removeDocTypeElement()
  {
    DocumentType doc = m_Document.getDoctype();
    if (doc != null)
    {
      // Once it is removed from the document, save() writes no DOCTYPE.
      m_Document.removeChild(doc);
    }
  }

  /**gets the attribute value corresponding to the node
   * @param node
   * @param attributeName
   * @return
   */
  public String getAttributeValue(Node node, String attributeName)
  {
    String value = null;
    Element root = util.getRoot();
    if (root == null)
    {
      return null;
    }
    // The root check only guards against an empty document. The lookup itself works on the given
    // node.
    value = util.getAttrValForNode(node, attributeName);
    return value;
  }

  /**
   * gets the value stored in first child
   * @param parentName
   * @return
   */
  public String getFirstChildValue(String parentName)
  {
    Element root = util.getRoot();
    if (root == null)
    {
      return null;
    }
    // Precondition: the named element exists and has a first child, usually its text.
    Element elem = (Element) util.getChildNode(parentName, root);
    Node firstChild = elem.getFirstChild();
    return firstChild.getNodeValue();
  }

  /**
   * gets the parameter file
   * @param paramName
   * @return
   */
  public String getPluginParam(String paramName)
  {
    Element root = util.getRoot();
    if (root == null)
    {
      return null;
    }
    String paramFile = null;

    // Every pluginParam element is scanned with no early exit. When several match the name with
    // type "file", the last one wins. Returns null when none match.
    List elems = getAllElements("pluginParam");
    for (int i = 0; i < elems.size(); i++)
    {
      Element ele = (Element) elems.get(i);
      String name = ele.getAttribute("name");
      if (name != null && name.equalsIgnoreCase(paramName))
      {
        String type = ele.getAttribute("type");
        if (type != null && type.equalsIgnoreCase("file"))
        {
          Node node = ele.getFirstChild();
          paramFile = node.getNodeValue();
        }
      }
    }
    return paramFile;
  }

  /**
   * merges the element with existing DOM
   * @param element
   */
  public void mergeElement(Element element)
  {
    Element root = util.getRoot();

    String elemName = element.getTagName();
    // The copy carries only the tag name and the specified attributes, not child nodes, and is
    // appended as the last child of the root.
    Element newElem = m_Document.createElement(elemName);
    Map attrs = getAttribMap(element);
    Set s = attrs.keySet();
    Iterator iter = s.iterator();
    while (iter.hasNext())
    {
      String key = (String) iter.next();
      String val = (String) attrs.get(key);
      newElem.setAttribute(key, val);
    }
    root.appendChild(newElem);

  }

  /**converts the  node to a comment node
   * @param element
   */
  public void commentElement(Element element)
  {
    util.getRoot();
    // The element is turned into text by hand and replaced in place by a comment holding that
    // text. Example: <a x="1"/> with no children becomes the comment text 'a x="1"/'.
    String elem = element.getTagName();
    Map attrs = getAttribMap(element);
    Set s = attrs.keySet();
    Iterator iter = s.iterator();
    while (iter.hasNext())
    {
      String key = (String) iter.next();
      String val = (String) attrs.get(key);
      elem += " " + key + "=\"" + val + "\"";
    }
    NodeList childNodes = element.getChildNodes();
    if (childNodes != null && childNodes.getLength() > 0)
    {
      elem += ">\n";

      for (int i = 0; i < childNodes.getLength(); i++)
      {
        Node childNode = childNodes.item(i);
        String childEle = null;
        if (childNode.getNodeType() == Node.COMMENT_NODE)
        {
          // A nested comment's text is wrapped in angle brackets, because a comment cannot contain
          // another comment.
          childEle = "<";
          childEle += childNode.getNodeValue() + ">\n";
        }
        else if (childNode.getNodeType() == Node.TEXT_NODE) // for handling text between
                                                            // <...>legacy</..>
        {
          String val = childNode.getNodeValue();
          childEle = val;
        }
        else
        {
          // Other child elements are written as self-closing with their attributes. Their own
          // children are not included.
          childEle = "<";
          childEle += childNode.getNodeName();
          Map childAttrs = getAttribMap(childNode);
          if (childAttrs != null)
          {
            Set childKeys = childAttrs.keySet();
            Iterator childIter = childKeys.iterator();
            while (childIter.hasNext())
            {
              String key = (String) childIter.next();
              String val = (String) childAttrs.get(key);
              childEle += " " + key + "=\"" + val + "\"";
            }
            childEle += "/>\n";
          }
        }
        elem += childEle;
      }
      // The text ends at the closing tag name without '>', e.g. 'a x="1">\n<b/>\n</a'.
      elem += "</" + element.getTagName();
    }
    else
    {
      elem += "/";
    }

    Node parent = element.getParentNode();
    // The next sibling is taken before removal so the comment lands at the element's exact
    // position. insertBefore with a null sibling appends at the end.
    Node next = element.getNextSibling();
    parent.removeChild(element);
    Node comment = (Node) m_Document.createComment(elem);
    parent.insertBefore(comment, next);
  }

  /** gets the Name space
   * @return
   */
  public String getNameSpace()
  {
    Element root = util.getRoot();
    // Returns the root's literal xmlns attribute value.
    return root.getAttribute("xmlns");
  }

  /**
   * gets the node from the dom
   * @param name
   * @return
   */
  public Node getNextNode(String name)
  {
    // Only direct children of the root are checked. A comment matches when its text contains name,
    // and any other node when its name equals name ignoring case. The first match wins, and null
    // is returned if none match.
    Node n = null;
    Node root = util.getRoot();
    NodeList nList = root.getChildNodes();
    for (int i = 0; i < nList.getLength(); i++)
    {
      Node node = nList.item(i);
      if (node.getNodeType() == Node.COMMENT_NODE)
      {

        if (node.getNodeValue().indexOf(name) != -1)
        {
          n = node;
          return n;
        }
      }
      else
      {
        if (node.getNodeName().equalsIgnoreCase(name))
        {
          n = node;
          return n;
        }

      }
    }
    return n;
  }

  public Node importNode(Node ele)
  {
    // Deep import, so the whole subtree can be inserted into this document.
    return m_Document.importNode(ele, true);
  }

  /**
   * Finds the first root-level comment whose text contains nodeName, and also attr when attr is
   * non-null. Matching is by case-sensitive substring, suited to comments written by
   * commentElement.
   */
  public Node getCommentedNode(String nodeName, String attr)
  {
    Element root = util.getRoot();
    NodeList list = root.getChildNodes();
    for (int i=0;i<list.getLength();i++)
    {
      Node n = list.item(i);
      if (n.getNodeType() == Node.COMMENT_NODE)
      {
        String value = n.getNodeValue();
        if (value.contains(nodeName))
        {
          if (attr != null && value.contains(attr))
          {
            return n;
          }
          else if (attr == null)
          {
            return n;
          }

        }
      }
    }
    return null;
  }
}
