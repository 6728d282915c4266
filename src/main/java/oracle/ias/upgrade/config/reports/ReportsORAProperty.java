package oracle.ias.upgrade.config.reports;

/**
 * This class represents a structure to keep the ora property
 * value pair information.
 */
public class ReportsORAProperty
{
    
    /**
     * Both fields stay null until their setters run. The getters return whatever was set,
     * including null.
     */
    private String propName;
    private String propValue;
    
    //No constructor is required since all the data will be setup explicitly
    
    public ReportsORAProperty(){
        
    }
    public void setPropName(String name)
    {
        propName = name;
    }
    
    public String getPropName()
    {
        return propName;
    }
    public void setPropValue(String value)
    {
        propValue = value;
    }
    
    public String getPropValue()
    {
        return propValue;
    }
    
}
