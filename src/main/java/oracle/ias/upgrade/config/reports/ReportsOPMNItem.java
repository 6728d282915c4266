/*
 * Copies the Reports server process settings for each listed server from a source OPMN XML file
 * into a destination one. Callers must call setServerNames and setDestFile before doUpgrade.
 * doUpgrade loads both files through Config and looks up each server's ias-component by id in both
 * trees. It then copies the component, process-set, module-data, start, stop and ping settings
 * from source to destination. The destination is saved once, after every server has been handled;
 * any exception is logged, and in that case the file is not saved. getNode does every lookup, and
 * addNodes copies source data elements into the destination document.
 */
package oracle.ias.upgrade.config.reports;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.upgrade.ResourceBundleManager;
import oracle.ias.upgrade.config.ConfigUpgrade;
import oracle.ias.upgrade.config.ConfigUpgradeItem;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Upgrades the Reports server process settings (ias-component, process-set, module-data,
 * start, stop and ping) of the configured servers from the source opmn.xml into the
 * destination opmn.xml.
 */
public class ReportsOPMNItem extends ConfigUpgradeItem {
	private Logger m_logger = null;
	private ConfigUpgrade confUpg = null;
	private static final String OPMN_FILE = "opmn.xml";
	private String destFile = null;
	private String srcFile = null;
	/**
	 * Each entry is cast to String and used both as the ias-component id and as the process-set
	 * id.
	 */
	private List serverNames = null;
	/**
	 * This method is being used to pass the serverNames List configured in opmn.xml
	 * @param serversList 
	 */
	public void setServerNames(List serversList)
	{
		this.serverNames = serversList;
	}
	/**
	 * Set the destination file
	 * @param destFile 
	 */
	public void setDestFile(String destFile)
	{
		this.destFile = destFile;
	}
	/**
	 * Constructor for this class
	 * @param confUpg confUg object.
	 */
	public ReportsOPMNItem(ConfigUpgrade confUpg, String srcFile) {
		// The item name is always the fixed opmn.xml, whatever path srcFile holds.
		super(OPMN_FILE, srcFile);
		this.confUpg = confUpg;
		this.srcFile = srcFile;
		m_logger = confUpg.getLogger();

	}
	
	/**
	 * Method for performing upgrade
	 */
	public void doUpgrade()
	{
		confUpg.logStartUpgradeItem(srcFile);
		
		try
		{
			Config srcOpmn = new Config(srcFile, true);
			Config destOpmn = new Config(destFile, true);
			// Servers are handled one by one, and a server whose ias-component is absent from
			// either file is skipped by the null check below.
			for(int i=0; i<serverNames.size(); i++)
			{
				String serverName = (String)serverNames.get(i);
				// For ias-component
				Element srcNode = getNode(srcOpmn.getRoot(), "ias-component", "id", serverName);
				Element destNode = getNode(destOpmn.getRoot(), "ias-component", "id", serverName);
				
				if(srcNode != null && destNode != null)
				{
					// Adding the elements for ias-components.
					String attr = srcNode.getAttribute("status");
					destNode.setAttribute("status", attr);
					attr = srcNode.getAttribute("id-matching");
					destNode.setAttribute("id-matching", attr);					
					
					// process-type tags
					Element srcPT = getNode(srcNode, "process-type", "id", "ReportsServer");
					// The source process-type id ReportsServer pairs with the destination id
					// ReportsServerComponent, and getNode matches these ids exactly, with case
					// counted.
					Element destPT = getNode(destNode, "process-type", "id", "ReportsServerComponent");
					
					// process-set tags
					Element srcPS = getNode(srcPT, "process-set", "id", serverName);
					Element destPS = getNode(destPT, "process-set", "id", serverName);
					
					// Adding the prcess-set attributes.
					attr = srcPS.getAttribute("restart-on-death");
					destPS.setAttribute("restart-on-death", attr);
					attr = srcPS.getAttribute("numprocs");
					destPS.setAttribute("numprocs", attr);
					
					// Module-data
					Element srcMD = getNode(srcPS, "module-data", null, null);
					// getElementsByTagName searches all descendants, so category elements nested
					// at any depth under the module-data are collected.
					NodeList srcCat =srcMD.getElementsByTagName("category");
					// The server's own process-set module-data is used, else the process-type's.
					Element destMD = getNode(destPS, "module-data", null, null);
					if(destMD == null)
						destMD = getNode(destPT, "module-data", null, null);
					NodeList destCat = destMD.getElementsByTagName("category");
					
					// Remove the destCat module-data nodes 
					removeNodes(destMD, destCat);
					if(srcCat != null)
					{
						for(int j=0; j<srcCat.getLength(); j++)
						{
							Element srcElemCat = (Element)srcCat.item(j);
							String idValue = srcElemCat.getAttribute("id");
							// Each new category is created by the destination Config, so it
							// belongs to the destination document; its data children are brought
							// over through addNodes.
							Element destElemCat = destOpmn.createElement("category");
							destElemCat.setAttribute("id", idValue);
							NodeList dataList = srcElemCat.getElementsByTagName("data");
							destElemCat = addNodes(destElemCat, dataList, destOpmn);
							destMD.appendChild(destElemCat);
						}
						
					}
					
					// Start element
					Element srcStartNode = getNode(srcPS, "start", null, null);
					Element destStartNode = getNode(destPS, "start", null, null);
					
					// Start, stop and ping all follow one rule: if the source has the element, it
					// is created in the destination when missing and its attributes are copied; if
					// the source lacks it, it is removed from the destination. For example, a
					// source start with timeout 600 and retry 2 and no destination start gives a
					// new start at the end of destPS with those two values. An attribute missing
					// in the source is read by getAttribute as an empty string and written as
					// empty.
					if(srcStartNode != null)
					{
						if(destStartNode == null)
						{
							// Need to create the new node and then add it.
							destStartNode = destOpmn.createElement("start");
							destPS.appendChild(destStartNode);
						}
						String timeout = srcStartNode.getAttribute("timeout");
						String retry = srcStartNode.getAttribute("retry");
						destStartNode.setAttribute("timeout", timeout);
						destStartNode.setAttribute("retry", retry);
					}
					else
					{
						// If the destStartNode is not null, just remove it.
						if(destStartNode != null)
						{
							destStartNode.getParentNode().removeChild(destStartNode);
						}
					}
					
					// Stop node
					Element srcStopNode = getNode(srcPS, "stop", null, null);
					// Only the timeout attribute is carried over for stop.
					Element destStopNode = getNode(destPS, "stop", null, null);
					if(srcStopNode != null)
					{
						if(destStopNode == null)
						{
							// Need to create the new node and then add it.
							destStopNode = destOpmn.createElement("stop");
							destPS.appendChild(destStopNode);
						}
						
						String timeout = srcStopNode.getAttribute("timeout");
						destStopNode.setAttribute("timeout", timeout);
					}
					else
					{
						// If the destStopNode is not null, just remove it.
						if(destStopNode != null)
							destStopNode.getParentNode().removeChild(destStopNode);
					}
					
					// Ping node
					Element srcPingNode = getNode(srcPS, "ping", null, null);
					// Ping carries over both timeout and interval.
					Element destPingNode = getNode(destPS, "ping", null, null);
					
					if(srcPingNode != null)
					{
						if(destPingNode == null)
						{
							// Need to create the new node and then add it.
							destPingNode = destOpmn.createElement("ping");
							destPS.appendChild(destPingNode);
						}
						String timeout = srcPingNode.getAttribute("timeout");
						String interval = srcPingNode.getAttribute("interval");
						
						destPingNode.setAttribute("timeout", timeout);
						destPingNode.setAttribute("interval", interval);
					}
					else
					{
						// If the destPingNode is not null, just remove it.
						if(destPingNode != null)
							destPingNode.getParentNode().removeChild(destPingNode);
					}
				}
				
			}
			// The save is the last step of the try block, so a failure on any server leaves the
			// destination file unwritten.
			destOpmn.save();
			confUpg.logFinishUpgradeItem(srcFile);
		}
		catch (Exception e)
		{
			Object[] msgsArgs = {srcFile};
	        String msg = ResourceBundleManager.getPluginsString("REPORTS_UPGRADE_FILE_FAILED", msgsArgs); 
			m_logger.log(ODLLevel.ERROR, msg, e);
		}
	}
	
	/**
	 * Runs each node through config.importNode, appends the result to parentElem and returns the
	 * same parentElem so the call can be assigned in place. The cast holds because the list comes
	 * from getElementsByTagName, which yields only elements.
	 */
	private Element addNodes(Element parentElem, NodeList nodeList, Config config)
	{
		for(int i=0; i<nodeList.getLength(); i++)
		{
			Element ele = (Element)config.importNode(nodeList.item(i));
			parentElem.appendChild(ele);
		}
		return parentElem;
		
	}
	
	private void removeNodes(Element parentEle, NodeList nodeList)
	{
		// The list is live, so remove from the end to avoid skipping nodes.
		for(int i=nodeList.getLength() - 1; i>=0; i--)
		{
			parentEle.removeChild(nodeList.item(i));
		}
	}

	/**
	 * Returns the first element whose attrName value equals attrValue ignoring case, or null when
	 * none does. An element without the attribute reads as an empty string, so a null attrValue
	 * never matches.
	 */
	private Element searchNode(NodeList nodeList, String attrName, String attrValue )
	{
		for(int i=0; i<nodeList.getLength(); i++)
		{
			Element ele = (Element)nodeList.item(i);
			String value = ele.getAttribute(attrName);
			if(value.equalsIgnoreCase(attrValue))
			{
				return ele;
			}
		}
		return null;
	}
	
	
	/**
	 * Looks through every descendant with tag eleName in document order. With a null attrName it
	 * returns the first one found; otherwise it returns the first whose attribute equals attrValue
	 * exactly. A null parent or no match returns null, which is how doUpgrade detects a missing
	 * start, stop, ping or module-data.
	 */
	private Element getNode(Node parentNode, String eleName, String attrName, String attrValue)
	{
		if(parentNode != null)
		{
			Element parentEle = (Element)parentNode;
			NodeList elemsList = parentEle.getElementsByTagName(eleName);

			for(int i=0; i<elemsList.getLength(); i++)
			{
				Element elem = (Element)elemsList.item(i);
				if(attrName == null)
					return elem;
				String attr = elem.getAttribute(attrName);
				if(attr.equals(attrValue))
				{
					
					return elem;
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Maps the id of every variable descendant of ele to its value attribute. If two variables
	 * share an id, the later one wins, and a missing attribute maps as an empty string.
	 */
	public Map getEnvVariableAttr(Element ele)
	{
		
		Map map = new HashMap();
		NodeList nList = ele.getElementsByTagName("variable");
		for(int j=0; j<nList.getLength(); j++)	
		{
			Element n = (Element)nList.item(j);
			String id = n.getAttribute("id");
			String value = n.getAttribute("value");
			map.put(id, value);	
		}
		
		return map;
	}
	
	/**
	 * Prints to standard output the id and value of each variable under every element in list
	 * whose id is sample, ignoring case, followed by the count of those variables.
	 */
	public void getAttributes(NodeList list)
	{
		for(int i=0; i<list.getLength(); i++)
		{
			Element ele = (Element)list.item(i);
			String s = ele.getAttribute("id");
			if(s.equalsIgnoreCase("sample"))
			{
				System.out.println("s : " + s);
				NodeList nList = ele.getElementsByTagName("variable");
				for(int j=0; j<nList.getLength(); j++)
				{
					Element n = (Element)nList.item(j);
					String v = n.getAttribute("id");
					System.out.println("v : " + v);
					String v1 = n.getAttribute("value");
					System.out.println("v1 : " + v1);
				}
				System.out.println("length : " + nList.getLength());				
			}
			
		}
	}
	
	public void extractValues(NodeList list)
	{
		for(int i=0; i<list.getLength(); i++)
		{
			Node ele = list.item(i);
			
			if(ele.getNodeName().equalsIgnoreCase("variable"))
			{
				NamedNodeMap map = ele.getAttributes();
				map.getNamedItem("id");
			}
			else
			{
				extractValues(ele.getChildNodes());
			}
		}
	}
}
