package clr.compiler;

/** Stands in for the .NET-to-Java conversion runtime: a class that describes itself through _GetType(). */
public interface ITypeableImplementable extends ITypeable
{
}
