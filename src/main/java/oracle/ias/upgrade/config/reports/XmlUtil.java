/*
 * Lookup helpers over one DOM Document supplied at construction. getChildNode and getAllChildren
 * walk every child node recursively, so they see nodes of any type. getChildElement and
 * getAllChildElements use getElementsByTagName instead and need an Element root. Every search
 * tests the root itself first, compares names case-sensitively, and treats a null name or root as
 * no result; the attribute readers match names ignoring case.
 */
package oracle.ias.upgrade.config.reports;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
	private Document document = null;

	public XmlUtil(Document document) {
		this.document = document;
	}
	
	public Element getRoot() {
		// Returns null, rather than throwing, when constructed with a null document.
		if (document == null)
			return null;
		return document.getDocumentElement();
	}
	
	//function to recursively search full XML tree for node
	public Node getChildNode(String name, Node root) {
		if ((name == null) || (root == null))
			return null;
		
		//check root first
		String nodeName = root.getNodeName();
		if (nodeName != null) {
			if (nodeName.equals(name))
				return root;
		}
		NodeList list = root.getChildNodes();
		int num = list.getLength();
		Node node = null;
		Node srchNode = null;
		// Depth-first, pre-order search: the first match in document order is returned and the
		// search stops there.
		for (int i=0; i < num; i++) {
			node = list.item(i);
			srchNode = getChildNode(name, node); //use recursive call
			if (srchNode != null)
				return srchNode;
		}
		return null;
	}
	
	//use this function to get the first descendant element with the given name
	public Node getChildElement(String name, Node root) {
		if ((name == null) || (root == null))
			return null;
		
		//check node first
		String nodeName = root.getNodeName();
		if (nodeName != null) {
			if (nodeName.equals(name))
				return root;
		}
		// root must be an Element here; another node type, such as the Document itself, makes the
		// cast throw.
		NodeList nodeList = ((Element)root).getElementsByTagName(name);
		if (nodeList == null) 
			return null;
		 
		int numNodes = nodeList.getLength();
		if (numNodes > 0)
			return (nodeList.item(0));
		else
			return null;
	}
	
	//use this function to get all children
	public void getAllChildElements(String name, Node root, List childList) {
		if ((name == null) || (root == null))
			return;
		
		//check node first
		String nodeName = root.getNodeName();
		if (nodeName != null) {
			if (nodeName.equals(name)) {
				// Matches are appended to the caller's list, which is never cleared.
				// getElementsByTagName excludes the element itself, so a matching root is not
				// added twice.
				childList.add(root);
			}
		}
		NodeList nodeList = ((Element)root).getElementsByTagName(name);
		if (nodeList == null) 
			return;
		 
		int numNodes = nodeList.getLength();
		Node currNode = null;
		for (int i=0; i<numNodes; i++) {
			currNode = nodeList.item(i);
			childList.add(currNode);
		}
	}
	
	//use this function to recursively search tree for all instances
	//of the node
	public void getAllChildren(String name, Node root, List childList) {
		if ((name == null) || (root == null))
			return;
		
		//check root first
		String nodeName = root.getNodeName();
		if (nodeName != null) {
			if (nodeName.equals(name)) {
				childList.add(root);
			}
		}
		NodeList list = root.getChildNodes();
		int num = list.getLength();
		Node node = null;
		for (int i=0; i < num; i++) {
			node = list.item(i);
			// Recurses into every child, including text and comment nodes, appending matches in
			// document order.
			getAllChildren(name, node, childList);
		}
	}
	
	public String getAttrValForNode(Node node, String attribName) {
		if (node == null)
			return null;
		
		NamedNodeMap map = node.getAttributes();
		// Nodes without an attribute map, such as text nodes, give null here.
		if (map == null)
			return null;
		
		int mapSize = map.getLength();
		Node attribNode = null;
		String currAttribName = null;
		for (int i=0; i<mapSize; i++) {
			attribNode = map.item(i);
			currAttribName = attribNode.getNodeName();
			if (currAttribName != null) {
				// The first attribute in map order whose name matches ignoring case wins; a null
				// attribName never matches and yields null.
				if (currAttribName.equalsIgnoreCase(attribName)) {
					return attribNode.getNodeValue();
				}
			}
		}
		return null;
	}
	
	public String getAttrValForElement(Element element, String attribName) {
		// Unlike getAttrValForNode, this rejects a null attribute name before scanning.
		if ((element == null) || (attribName == null))
			return null;
		
		NamedNodeMap map = element.getAttributes();
		if (map == null)
			return null;
		
		int mapSize = map.getLength();
		Node attribNode = null;
		String currAttribName = null;
		for (int i=0; i<mapSize; i++) {
			attribNode = map.item(i);
			currAttribName = attribNode.getNodeName();
			if (currAttribName != null) {
				if (currAttribName.equalsIgnoreCase(attribName)) {
					return attribNode.getNodeValue();
				}
			}
		}
		
		return null;
	}
	
}
