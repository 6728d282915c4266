/*
 * Holds the dbProxyKey children of a dbProxyConnKeys element, each pairing a key name with a
 * database. addDBProxyKey keeps names unique by removing matches before appending.
 * getDBProxyKeyDatabase returns the database of the first exact name match, or null.
 * removeDBProxyKey deletes every match.
 */
package oracle.ias.upgrade.config.reports.rwserver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@XmlRootElement(name = "dbProxyConnKeys")
public class DBProxyConn {

  @XmlElement(name = "dbProxyKey")
  protected List<DBProxyKey> m_dbProxyKey = new ArrayList<DBProxyKey>();

  public DBProxyConn()
  {
    
  }
  
  /**
   * The list is returned live, so direct additions skip the remove-then-append rule.
   */
  public List<DBProxyKey> getDBProxyKeys() {
    return this.m_dbProxyKey;
  }

  /**
   * A null or whitespace-only name or database throws IllegalArgumentException before the list
   * changes. Re-adding "k" moves it to the end with its new database.
   */
  public void addDBProxyKey(String name, String database) throws IllegalArgumentException
  {
    if(name == null || name.trim().equals("") || database == null || database.trim().equals(""))
    {
        throw new IllegalArgumentException("Name or Database cannot be NULL");
    }
    else{
        // Remove then Add.
        this.removeDBProxyKey(name);
        
        DBProxyKey p = new DBProxyKey(name,database);
        m_dbProxyKey.add(p);
    }
     
  }
    
  public boolean existsDBProxyKey()
  {
     if(this.m_dbProxyKey.size() >= 1)
     {
         return true;
     }
     else{
         return false;
     }
  }
    
  public String getDBProxyKeyDatabase(String name)
  {
      if(!this.existsDBProxyKey())
      {
          return null;
      }
      else{
          for(int i = 0; i < this.m_dbProxyKey.size(); i ++)
          {
              if(this.m_dbProxyKey.get(i).getName().equals(name))
              {
                  return this.m_dbProxyKey.get(i).getDatabase();
              }
          }
      }
      return null;
  }
  
  public void removeDBProxyKey(String name) {

    if (!m_dbProxyKey.isEmpty()) {

      // Decrementing i after a removal keeps the loop on the slot the next element moved into, so
      // consecutive matches are not skipped.
      for (int i = 0; i < this.m_dbProxyKey.size(); i++) {
        if (this.m_dbProxyKey.get(i).getName().equals(name)) {
          this.m_dbProxyKey.remove(i--);
        }
      }
    }
  }
}
