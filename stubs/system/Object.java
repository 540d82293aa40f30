package system;

import clr.compiler.ITypeable;

/** Stands in for the .NET-to-Java conversion runtime: System.Object, the base of converted classes. */
public class Object implements java.io.Serializable
{
  public Object()
  {
  }
  
  /** The runtime's constructor that leaves the object's own setup out. */
  public Object(ITypeable typeable)
  {
  }
}
