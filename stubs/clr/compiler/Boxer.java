package clr.compiler;

/** Stands in for the .NET-to-Java conversion runtime: boxes a value type as an object. */
public final class Boxer
{
  public static Object Box(char value)
  {
    return Character.valueOf(value);
  }
}
