package system;

/** Stands in for the .NET-to-Java conversion runtime: System.Type, a type's metadata. */
public abstract class Type
{
  public abstract String get_FullName();
}
