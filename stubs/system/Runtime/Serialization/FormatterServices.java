package system.Runtime.Serialization;

import java.io.ObjectOutputStream;

/**
 * Stands in for the .NET-to-Java conversion runtime. A plain stand-in: the runtime calls the
 * type's OnSerialized handlers here, and no class in this library has one.
 */
public final class FormatterServices
{
  public static void EndSerializationEvent(Object serialized, ObjectOutputStream stream, Class<?> type)
  {
  }
}
