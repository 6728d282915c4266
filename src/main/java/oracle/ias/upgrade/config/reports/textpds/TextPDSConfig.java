package oracle.ias.upgrade.config.reports.textpds;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "textPDS")
public class TextPDSConfig
{
  @XmlElement(name = "fileFormat")
  protected List<FileFormat> m_fileFormat = new ArrayList<FileFormat>();

  public TextPDSConfig()
  {
  }

  /**
   * Method to add a FileFormat to a TextPDSConfig
   *
   * @param name String
   * @param comment String
   * @param delimiter String
   * @return the existing FileFormat with that name, or the created FileFormat
   */
  public FileFormat addFileFormat(String name, String comment, 
                                  String delimiter)
  {
    // Looks up an existing format by exact name and returns it with its comment and delimiter
    // unchanged. A stored format with a null name throws NullPointerException.
    for (FileFormat ff : m_fileFormat)
    {
      if (ff.m_name.equals(name))
      {
        return ff;
      }
    }
    FileFormat fFormat = new FileFormat(name, comment, delimiter);
    m_fileFormat.add(fFormat);

    return fFormat;
  }

  /**
   * Gets FileFormat list
   *
   * @return List
   */
  public List<FileFormat> getFileFormat()
  {
    // Rebuilds the list if it was set to null, so callers always get the live list that backs this
    // config.
    if (this.m_fileFormat == null)
    {
      m_fileFormat = new ArrayList<FileFormat>();
    }
    return this.m_fileFormat;
  }
}
