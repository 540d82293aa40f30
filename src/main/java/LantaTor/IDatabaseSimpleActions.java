/*
 * Declares keyed storage operations against a table named on each call. The operations fetch an
 * entity, store from a file path together with an XmlDocument, check existence, delete, list keys
 * by mask, rename, and map keys matching a pattern to modified times. Implementers keep no table
 * name between calls. The nested __Attrib describes all seven methods to TypeInfo, recording the
 * String and DateTime type arguments that the raw Dictionary_2 return of GetModifiedTimes does not
 * show.
 */
package LantaTor;

import clr.compiler.ITypeable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import system.Collections.Generic.Dictionary_2;
import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Xml.XmlDocument;

public abstract interface IDatabaseSimpleActions extends ITypeable
{
  public abstract RdSimpleFileEntity SimpleGetById(String key, String tableName);
  
  public abstract boolean SimplePutById(String key, String filePath, String tableName, XmlDocument doc);
  
  public abstract boolean SimpleExistsById(String key, String tableName);
  
  public abstract void SimpleDeleteById(String key, String tableName);
  
  /**
   * Returns matching keys as plain strings rather than entities like SimpleGetById does.
   */
  public abstract String[] SimpleGetByMask(String keymask, String tableName);
  
  /**
   * Takes only key and tableName; the metadata entry below records the same two parameters.
   */
  public abstract void SimpleRenameById(String key, String tableName);
  
  /**
   * Returned raw, so its String-to-DateTime element types appear only in the metadata, and callers
   * must cast entries to use them.
   */
  public abstract Dictionary_2 GetModifiedTimes(String keyLike, String tableName);
  
  /**
   * Singleton describer that registers the interface name and its seven abstract methods with
   * TypeInfo.
   */
  public static class __Attrib extends TypeInfo implements Cloneable
  {
    public static final IDatabaseSimpleActions.__Attrib _INSTANCE = new IDatabaseSimpleActions.__Attrib();
    public static final long versionSignature = 1355918497L;
    
    public void createTypeData()
    {
      // Registers type data only; unlike the class describer, it adds no base type, properties,
      // fields or constructor.
      addTypeData("LantaTor.IDatabaseSimpleActions", "LantaTor", 160, null, null, null);
    }
    
    /**
     * Looks names up in all-lowercase form, so callers must lowercase the name first, and any
     * other name returns null.
     */
    protected MethodData[] createMethodData(String methodName)
    {
      if (methodName.equals("simplegetbyid"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        // Each parameter array starts with the return value at position 0, then lists the
        // arguments from position 1 in declaration order.
        result[0] = TypeInfo.CreateMethodData("SimpleGetById", "SimpleGetById", 1478, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "LantaTor.RdSimpleFileEntity", 0, 0, genericTypes), createParameterInfo("key", "System.String", 1, 0, genericTypes), createParameterInfo("tableName", "System.String", 2, 0, genericTypes) }, genericTypes, 0, 0, 0);
        return result;
      }
      if (methodName.equals("simpleputbyid"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("SimplePutById", "SimplePutById", 1478, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0, genericTypes), createParameterInfo("key", "System.String", 1, 0, genericTypes), createParameterInfo("filePath", "System.String", 2, 0, genericTypes), createParameterInfo("tableName", "System.String", 3, 0, genericTypes), createParameterInfo("doc", "System.Xml.XmlDocument", 4, 0, genericTypes) }, genericTypes, 0, 0, 1);
        return result;
      }
      if (methodName.equals("simpleexistsbyid"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("SimpleExistsById", "SimpleExistsById", 1478, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0, genericTypes), createParameterInfo("key", "System.String", 1, 0, genericTypes), createParameterInfo("tableName", "System.String", 2, 0, genericTypes) }, genericTypes, 0, 0, 2);
        return result;
      }
      if (methodName.equals("simpledeletebyid"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        // Void methods put null in the return slot, as SimpleRenameById does below.
        result[0] = TypeInfo.CreateMethodData("SimpleDeleteById", "SimpleDeleteById", 1478, 0, null, null, "", new ParameterInfo[] { null, createParameterInfo("key", "System.String", 1, 0, genericTypes), createParameterInfo("tableName", "System.String", 2, 0, genericTypes) }, genericTypes, 0, 0, 3);
        return result;
      }
      if (methodName.equals("simplegetbymask"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("SimpleGetByMask", "SimpleGetByMask", 1478, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String[]", 0, 0, genericTypes), createParameterInfo("keymask", "System.String", 1, 0, genericTypes), createParameterInfo("tableName", "System.String", 2, 0, genericTypes) }, genericTypes, 0, 0, 4);
        return result;
      }
      if (methodName.equals("simplerenamebyid"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("SimpleRenameById", "SimpleRenameById", 1478, 0, null, null, "", new ParameterInfo[] { null, createParameterInfo("key", "System.String", 1, 0, genericTypes), createParameterInfo("tableName", "System.String", 2, 0, genericTypes) }, genericTypes, 0, 0, 5);
        return result;
      }
      if (methodName.equals("getmodifiedtimes"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        // Dictionary`2 is the .NET name for a generic type with two type arguments, given here in
        // brackets as String and DateTime.
        result[0] = TypeInfo.CreateMethodData("GetModifiedTimes", "GetModifiedTimes", 1478, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.Collections.Generic.Dictionary`2[System.String,System.DateTime]", 0, 0, genericTypes), createParameterInfo("keyLike", "System.String", 1, 0, genericTypes), createParameterInfo("tableName", "System.String", 2, 0, genericTypes) }, genericTypes, 0, 0, 6);
        return result;
      }
      return null;
    }
    
    /**
     * Returns the declared mixed-case names, while createMethodData matches their lowercase forms.
     */
    protected String[] GetNonPrivateMethodsNames()
    {
      return new String[] { "SimpleGetById", "SimplePutById", "SimpleExistsById", "SimpleDeleteById", "SimpleGetByMask", "SimpleRenameById", "GetModifiedTimes" };
    }
  }
}
