package system;

/** Stands in for the .NET-to-Java conversion runtime: the members of System.Char. */
public final class ClrChar
{
  public static String Static$$$toString(char value)
  {
    return String.valueOf(value);
  }
}
