package clr.System;

/** Stands in for the .NET-to-Java conversion runtime: creating and throwing System.Exception. */
public final class ExceptionStaticWrapper
{
  public static RuntimeException ExceptionCtor(String message)
  {
    return new RuntimeException(message);
  }
  
  /** Marks the exception as thrown here, as .NET takes the stack trace where it is thrown. */
  public static <T extends Throwable> T SetThrowed(T thrown)
  {
    thrown.fillInStackTrace();
    return thrown;
  }
}
