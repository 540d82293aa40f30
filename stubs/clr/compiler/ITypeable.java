package clr.compiler;

/** Stands in for the .NET-to-Java conversion runtime: a type that the runtime can describe. */
public interface ITypeable
{
}
