// Stands in for the domain provisioning service's settings of a new component.
package oracle.as.config;

public class OracleASComponentProperties
{
}
