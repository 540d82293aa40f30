package system.Xml;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import org.xml.sax.InputSource;

/** Stands in for the .NET-to-Java conversion runtime: System.Xml.XmlDocument, as far as loading XML text and giving it back. */
public class XmlDocument
{
  private String outerXml;
  
  /** Loads the XML text; text that is not well-formed XML throws and leaves the document as it was. */
  public void LoadXml(String xml)
  {
    try
    {
      DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }
    catch (Exception malformed)
    {
      throw new IllegalArgumentException(malformed);
    }
    outerXml = xml;
  }
  
  public String get_OuterXml()
  {
    return outerXml;
  }
}
