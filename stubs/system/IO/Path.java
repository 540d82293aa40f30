package system.IO;

import java.io.File;

/** Stands in for the .NET-to-Java conversion runtime: System.IO.Path. */
public final class Path
{
  /** The host's directory separator. */
  public static final char DirectorySeparatorChar = File.separatorChar;
}
