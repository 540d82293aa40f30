package system.Reflection;

/** Stands in for the .NET-to-Java conversion runtime: one parameter's metadata, or a method's return type at position 0. */
public class ParameterInfo
{
  private final String name;
  private final String typeName;
  private final int position;
  
  public ParameterInfo(String name, String typeName, int position)
  {
    this.name = name;
    this.typeName = typeName;
    this.position = position;
  }
  
  public String get_Name()
  {
    return name;
  }
  
  public String get_TypeName()
  {
    return typeName;
  }
  
  public int get_Position()
  {
    return position;
  }
}
