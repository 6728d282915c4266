package oracle.ias.upgrade.config.reports;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that reads the name of the root element of a Reports configuration file.
 */
public class ReportsSAXHandler extends DefaultHandler {

  File m_file = null; //The file to parse
  String m_root = null; //The name of the root element

  public ReportsSAXHandler(File file){
    super();
    m_file = file;
  }
  
  @Override
  public void startElement(String uri,String name,String qName,Attributes atts) throws SAXException {
    // Namespace awareness makes this the local name, so a prefixed root gives its name without the
    // prefix.
    m_root = name;

    // Stopping at the first element means only the root is read; getRoot treats this exception as
    // success.
    throw new SAXException(""); //stop the parsing
  }
  
  public String getRoot(){
    SAXParserFactory spf = SAXParserFactory.newInstance();
    spf.setNamespaceAware(true);
    //Do not resolve external entities or DTDs; only the root element is needed
    disableFeature(spf, "http://xml.org/sax/features/external-general-entities");
    disableFeature(spf, "http://xml.org/sax/features/external-parameter-entities");
    disableFeature(spf, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
    try{
      SAXParser saxParser = spf.newSAXParser();
      saxParser.parse(m_file,this);
    }catch(ParserConfigurationException e){
    }catch(SAXException e){
      // A malformed file that fails before any element also lands here, leaving null.
      return m_root;
    }catch(IOException e){
    }

    // Null after a parser configuration or I/O failure.
    return m_root;
  }

  private static void disableFeature(SAXParserFactory spf, String feature){
    try{
      spf.setFeature(feature, false);
    }catch(Exception e){
      //The parser does not support this feature
    }
  }
  
}
