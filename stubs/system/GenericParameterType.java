package system;

/** Stands in for the .NET-to-Java conversion runtime: a generic parameter in a method's metadata. */
public class GenericParameterType
{
}
