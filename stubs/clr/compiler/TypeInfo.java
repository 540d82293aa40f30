package clr.compiler;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Stands in for the .NET-to-Java conversion runtime's reflection: the base of each generated
 * __Attrib. It gives the type's full name and finds a method by name; the property, field,
 * constructor and base type data that an __Attrib adds are taken and not kept, since nothing here
 * reads them.
 */
public abstract class TypeInfo extends Type
{
  private String fullName;
  
  protected TypeInfo()
  {
    createTypeData();
  }
  
  public abstract void createTypeData();
  
  /** Takes the lower-cased method name and gives its metadata, or null when there is none. */
  protected abstract MethodData[] createMethodData(String methodName);
  
  public String get_FullName()
  {
    return fullName;
  }
  
  /** Looks a method up by name, which the runtime lowercases first; null when there is none. */
  public MethodData GetMethod(String name)
  {
    MethodData[] found = createMethodData(name.toLowerCase());
    return found == null ? null : found[0];
  }
  
  protected void addTypeData(String fullName, String namespaceName, int attributes, Object declaringType, Object genericArguments, Object interfaces)
  {
    this.fullName = fullName;
  }
  
  protected void addBaseType(String typeName)
  {
  }
  
  protected void addPropertyData(String name, String typeName, int attributes, String getterName, String setterName, Object indexParameters, Object attributesData)
  {
  }
  
  protected void addFieldData(String name, String javaName, String typeName, int attributes, Object value)
  {
  }
  
  protected void addConstructorData(String name, int attributes, int callingConvention, Object declaringType, Object attributesData, ParameterInfo[] parameters, GenericParameterType[] genericTypes)
  {
  }
  
  protected ParameterInfo createParameterInfo(String name, String typeName, int position, int attributes, GenericParameterType[] genericTypes)
  {
    return new ParameterInfo(name, typeName, position);
  }
  
  public static MethodData CreateMethodData(String name, String javaName, int attributes, int callingConvention, Object declaringType, Object attributesData, String signature, ParameterInfo[] parameters, GenericParameterType[] genericTypes, int genericCount, int overloadIndex, int position)
  {
    return new MethodData(name, parameters, position);
  }
}
