package clr.compiler;

import system.Reflection.ParameterInfo;

/**
 * Stands in for the .NET-to-Java conversion runtime: one method's metadata, its name, its
 * parameters (slot 0 the return type) and its position in the type's method list.
 */
public class MethodData
{
  private final String name;
  private final ParameterInfo[] parameters;
  private final int position;
  
  public MethodData(String name, ParameterInfo[] parameters, int position)
  {
    this.name = name;
    this.parameters = parameters;
    this.position = position;
  }
  
  public String get_Name()
  {
    return name;
  }
  
  public ParameterInfo[] GetParameters()
  {
    return parameters;
  }
  
  public int get_Position()
  {
    return position;
  }
}
