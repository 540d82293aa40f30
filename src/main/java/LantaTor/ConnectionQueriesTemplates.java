/*
 * Builds the SQL text templates a data store needs for per-key get, insert, update, existence
 * count, delete, pattern match, rename and modified-time listing. The constructor picks the
 * dialect once, from a connection type string. It first fills in SQL Server forms with @-named
 * parameters. It then overwrites them with positional ? markers for MySql and PostgreSQL or with
 * :-named markers for Oracle, and throws for null or any other value. After construction the
 * templates are only read through the get_ methods, while the nested __Attrib registers metadata
 * for the same members so they can be looked up by name.
 */
package LantaTor;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.ClrChar;
import system.GenericParameterType;
import system.IO.Path;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class ConnectionQueriesTemplates extends system.Object implements Cloneable, ITypeableImplementable
{
  /**
   * Each query field holds a template where {0} sits in the table-name position and, in the insert
   * and update forms, {1} to {3} sit in column-name positions; these slots are left for a caller
   * to fill, while row values are bound as parameters.
   */
  private String getQuery;
  private String putQueryInsert;
  private String putQueryUpdate;
  private String existsQuery;
  private String deleteQuery;
  /**
   * Unlike the other fields, this holds a SQL expression rather than a full statement: it yields
   * the part of Id after the last directory separator.
   */
  private String imageDBQuery;
  private String likeQuery;
  private String renameQuery;
  private String timeLikeQuery;
  /**
   * Fixed so Java serialization accepts streams written by instances carrying the same value.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  
  public Type _GetType() throws ClassNotFoundException
  {
    // Loads and caches the Class on first use, then returns the shared __Attrib only when the
    // runtime class is exactly this one, so a subclass instance gets null.
    return (typeClass == null ? typeClass = Class.forName("LantaTor.ConnectionQueriesTemplates") : typeClass) == this.getClass() ? ConnectionQueriesTemplates.__Attrib._INSTANCE : null;
  }
  
  /**
   * Filled lazily by both _GetType and writeObject with the same null check, so a race at worst
   * runs forName twice and stores the same Class.
   */
  private static Class typeClass;
  
  /**
   * Singleton describer whose create methods register the class name, base type, properties,
   * fields, constructor and getters with TypeInfo.
   */
  public static class __Attrib extends TypeInfo implements Cloneable
  {
    public static final ConnectionQueriesTemplates.__Attrib _INSTANCE = new ConnectionQueriesTemplates.__Attrib();
    public static final long versionSignature = 1355918497L;
    
    public void createTypeData()
    {
      addTypeData("LantaTor.ConnectionQueriesTemplates", "LantaTor", 1048577, null, null, null);
      addBaseType("System.Object");
    }
    
    public void createPropertyData()
    {
      addPropertyData("TimeLikeQuery", "System.String", 0, "get_TimeLikeQuery", null, null, null);
      addPropertyData("GetQuery", "System.String", 0, "get_GetQuery", null, null, null);
      addPropertyData("PutQueryInsert", "System.String", 0, "get_PutQueryInsert", null, null, null);
      addPropertyData("PutQueryUpdate", "System.String", 0, "get_PutQueryUpdate", null, null, null);
      addPropertyData("ExistsQuery", "System.String", 0, "get_ExistsQuery", null, null, null);
      addPropertyData("DeleteQuery", "System.String", 0, "get_DeleteQuery", null, null, null);
      addPropertyData("ImageDBQuery", "System.String", 0, "get_ImageDBQuery", null, null, null);
      addPropertyData("LikeQuery", "System.String", 0, "get_LikeQuery", null, null, null);
      addPropertyData("RenameQuery", "System.String", 0, "get_RenameQuery", null, null, null);
    }
    
    public void createFieldData()
    {
      addFieldData("getQuery", "getQuery", "System.String", 1, null);
      addFieldData("putQueryInsert", "putQueryInsert", "System.String", 1, null);
      addFieldData("putQueryUpdate", "putQueryUpdate", "System.String", 1, null);
      addFieldData("existsQuery", "existsQuery", "System.String", 1, null);
      addFieldData("deleteQuery", "deleteQuery", "System.String", 1, null);
      addFieldData("imageDBQuery", "imageDBQuery", "System.String", 1, null);
      addFieldData("likeQuery", "likeQuery", "System.String", 1, null);
      addFieldData("renameQuery", "renameQuery", "System.String", 1, null);
      addFieldData("timeLikeQuery", "timeLikeQuery", "System.String", 1, null);
    }
    
    public void createConstructorData()
    {
      // Slot 0 is null here, matching the method entries where slot 0 describes a return value,
      // and connectionType sits at position 1.
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null, createParameterInfo("connectionType", "System.String", 1, 0, null) }, null);
    }
    
    protected String[] GetNonPrivateMethodsNames()
    {
      return new String[] { "get_TimeLikeQuery", "get_GetQuery", "get_PutQueryInsert", "get_PutQueryUpdate", "get_ExistsQuery", "get_DeleteQuery", "get_ImageDBQuery", "get_LikeQuery", "get_RenameQuery" };
    }
    
    /**
     * Compares against all-lowercase names, so the caller must lowercase the name first; any other
     * name returns null, and each hit yields a one-element array for a no-argument getter whose
     * slot 0 describes its String result.
     */
    protected MethodData[] createMethodData(String methodName)
    {
      if (methodName.equals("get_deletequery"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("get_DeleteQuery", "get_DeleteQuery", 2182, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) }, genericTypes, 0, 0, 5);
        return result;
      }
      if (methodName.equals("get_existsquery"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("get_ExistsQuery", "get_ExistsQuery", 2182, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) }, genericTypes, 0, 0, 4);
        return result;
      }
      if (methodName.equals("get_getquery"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("get_GetQuery", "get_GetQuery", 2182, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) }, genericTypes, 0, 0, 1);
        return result;
      }
      if (methodName.equals("get_imagedbquery"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("get_ImageDBQuery", "get_ImageDBQuery", 2182, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) }, genericTypes, 0, 0, 6);
        return result;
      }
      if (methodName.equals("get_likequery"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("get_LikeQuery", "get_LikeQuery", 2182, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) }, genericTypes, 0, 0, 7);
        return result;
      }
      if (methodName.equals("get_putqueryinsert"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("get_PutQueryInsert", "get_PutQueryInsert", 2182, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) }, genericTypes, 0, 0, 2);
        return result;
      }
      if (methodName.equals("get_putqueryupdate"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("get_PutQueryUpdate", "get_PutQueryUpdate", 2182, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) }, genericTypes, 0, 0, 3);
        return result;
      }
      if (methodName.equals("get_renamequery"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("get_RenameQuery", "get_RenameQuery", 2182, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) }, genericTypes, 0, 0, 8);
        return result;
      }
      if (methodName.equals("get_timelikequery"))
      {
        MethodData[] result = new MethodData[1];
        GenericParameterType[] genericTypes = null;
        result[0] = TypeInfo.CreateMethodData("get_TimeLikeQuery", "get_TimeLikeQuery", 2182, 0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) }, genericTypes, 0, 0, 0);
        return result;
      }
      return null;
    }
  }
  
  public final String get_TimeLikeQuery()
  {
    return timeLikeQuery;
  }
  
  public final String get_GetQuery()
  {
    return getQuery;
  }
  
  public final String get_PutQueryInsert()
  {
    return putQueryInsert;
  }
  
  public final String get_PutQueryUpdate()
  {
    return putQueryUpdate;
  }
  
  public final String get_ExistsQuery()
  {
    return existsQuery;
  }
  
  public final String get_DeleteQuery()
  {
    return deleteQuery;
  }
  
  public final String get_ImageDBQuery()
  {
    return imageDBQuery;
  }
  
  public final String get_LikeQuery()
  {
    return likeQuery;
  }
  
  public final String get_RenameQuery()
  {
    return renameQuery;
  }
  
  /**
   * Matching uses .NET string equality, which is ordinal and case-sensitive, so "mysql" or
   * "SQLSERVER" falls through to the exception rather than to a dialect.
   */
  public ConnectionQueriesTemplates(String connectionType)
  {
    super();
    
    // These SQL Server forms are the defaults; each supported branch below either keeps them by
    // returning early or overwrites every query field, imageDBQuery included.
    this.getQuery = "SELECT * FROM {0} WHERE Id=@Id";
    // Columns {1}, {2}, {3} line up with @Value, @ModifiedTime, @Id, so {3} has to name the Id
    // column that the other templates filter on.
    this.putQueryInsert = "INSERT INTO {0} ({1}, {2}, {3}) VALUES (@Value, @ModifiedTime, @Id)";
    this.putQueryUpdate = "UPDATE {0} SET {1} = @Value, {2} = @ModifiedTime WHERE Id = @Id";
    this.existsQuery = "Select COUNT(*) FROM {0} WHERE Id=@Id";
    this.deleteQuery = "DELETE FROM {0} WHERE Id=@Id";
    
    // Example with separator '\' and Id "a\b\c.png": REVERSE gives "gnp.c\b\a", CHARINDEX finds
    // '\' at 6, minus 1 is 5, and RIGHT(Id, 5) returns "c.png".
    this.imageDBQuery = StringStaticWrapper.Concat("RIGHT(Id, CHARINDEX('", Boxer.Box(Path.DirectorySeparatorChar), "', REVERSE(Id)) -1)");
    this.likeQuery = "Select * FROM {0} WHERE Id LIKE @Id";
    this.renameQuery = "UPDATE {0} SET Id = @newId WHERE Id = @Id";
    this.timeLikeQuery = "Select Id,ModifiedTime FROM {0} WHERE Id LIKE @Id";
    
    try
    {
      // A null connectionType skips every branch and reaches the throw below.
      if (connectionType != null)
      {
        // SqlServer keeps the default queries set above
        if (StringStaticWrapper.op_Equality(connectionType, "SqlServer")) {
          return;
        }
        if (StringStaticWrapper.op_Equality(connectionType, "MySql"))
        {
          // With positional markers, binding order matters: Value, ModifiedTime, Id for insert and
          // update, and the new Id before the old one for rename.
          this.getQuery = "SELECT * FROM {0} WHERE Id = ?";
          this.putQueryInsert = "INSERT INTO {0} ({1}, {2}, {3}) VALUES (?, ?, ?)";
          this.putQueryUpdate = "UPDATE {0} SET {1} = ?, {2} = ? WHERE Id = ?";
          this.existsQuery = "Select COUNT(*) FROM {0} WHERE Id=?";
          this.deleteQuery = "DELETE FROM {0} WHERE Id=?";
          // Java escaping halves the backslashes, so MySQL receives REPLACE(?, '\\', '\\\\'); its
          // string escaping reads that as doubling each backslash, so path separators in the bound
          // key are matched literally instead of acting as LIKE escapes.
          this.likeQuery = "Select * FROM {0} WHERE Id LIKE REPLACE(?, '\\\\', '\\\\\\\\')";
          this.renameQuery = "UPDATE {0} SET Id = ? WHERE Id = ?";
          this.timeLikeQuery = "Select Id,ModifiedTime FROM {0} WHERE Id LIKE REPLACE(?, '\\\\', '\\\\\\\\')";
          // The literal "'\\\\'" reaches MySQL as '\\', which it reads as one backslash; any
          // separator other than a backslash is written as '/' without being checked.
          if (StringStaticWrapper.Equals(ClrChar.Static$$$toString(Path.DirectorySeparatorChar), "\\")) {
            this.imageDBQuery = "RIGHT(Id, INSTR(REVERSE(Id), '\\\\') -1)";
          } else {
            this.imageDBQuery = "RIGHT(Id, INSTR(REVERSE(Id), '/') -1)";
          }
          return;
        }
        if (StringStaticWrapper.op_Equality(connectionType, "Oracle"))
        {
          // Oracle binds by :name, so these keep the same parameter names as the SQL Server forms,
          // with ':' in place of '@'.
          this.getQuery = "SELECT * FROM {0} WHERE Id = :Id";
          this.putQueryInsert = "INSERT INTO {0} ({1}, {2}, {3}) VALUES (:Value, :ModifiedTime, :Id)";
          this.putQueryUpdate = "UPDATE {0} SET {1} = :Value, {2} = :ModifiedTime WHERE Id = :Id";
          this.existsQuery = "Select COUNT(*) FROM {0} WHERE Id=:Id";
          this.deleteQuery = "DELETE FROM {0} WHERE Id=:Id";
          this.likeQuery = "SELECT * FROM {0} WHERE Id LIKE :Id";
          this.timeLikeQuery = "Select Id,ModifiedTime FROM {0} WHERE Id LIKE :Id";
          this.renameQuery = "UPDATE {0} SET Id = :newId WHERE Id = :Id";
          // Example with separator '\' and Id "a\b\c.png": LENGTH is 9, INSTR searching from the
          // end finds the last '\' at 4, 9 - 4 = 5, and SUBSTR(Id, -5, 5) returns "c.png".
          this.imageDBQuery = StringStaticWrapper.Concat(new Object[] { "SUBSTR(Id, -(LENGTH(Id) - INSTR(Id,'", Boxer.Box(Path.DirectorySeparatorChar), "', -1)), (LENGTH(Id) - INSTR(Id,'", Boxer.Box(Path.DirectorySeparatorChar), "', -1)))" });
          return;
        }
        if (StringStaticWrapper.op_Equality(connectionType, "PostgreSQL"))
        {
          this.getQuery = "SELECT * FROM {0} WHERE Id = ?";
          this.putQueryInsert = "INSERT INTO {0} ({1}, {2}, {3}) VALUES (?, ?, ?)";
          this.putQueryUpdate = "UPDATE {0} SET {1} = ?, {2} = ? WHERE Id = ?";
          this.existsQuery = "Select COUNT(*) FROM {0} WHERE Id=?";
          this.deleteQuery = "DELETE FROM {0} WHERE Id=?";
          // Here the Java literal reaches PostgreSQL as REPLACE(?, '\', '\\'), with each backslash
          // written once, so the same doubling of backslashes applies before LIKE sees the key.
          this.likeQuery = "SELECT * FROM {0} WHERE Id LIKE REPLACE(?, '\\', '\\\\')";
          this.renameQuery = "UPDATE {0} SET Id = ? WHERE Id = ?";
          this.timeLikeQuery = "SELECT Id,ModifiedTime FROM {0} WHERE Id LIKE REPLACE(?, '\\', '\\\\')";
          // Same shape as the SQL Server expression, with STRPOS in place of CHARINDEX to find the
          // separator in the reversed Id.
          this.imageDBQuery = StringStaticWrapper.Concat("RIGHT(Id, STRPOS(REVERSE(Id), '", Boxer.Box(Path.DirectorySeparatorChar), "') -1)");
          return;
        }
      }
      // Reached for null and for any string other than the four names; for example "Sqlite" yields
      // "Connection type Sqlite is not supported."
      throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("Connection type {0} is not supported.", connectionType)));
    }
    catch (Throwable undeclared)
    {
      // rethrow passes the throwable on unchanged, so callers see its original type rather than a
      // wrapper, even for checked exceptions.
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Writes the fields by default serialization first, then raises the end-of-serialization event
   * for this object and its class.
   */
  private void writeObject(ObjectOutputStream stream)
  {
    try
    {
      stream.defaultWriteObject();
      FormatterServices.EndSerializationEvent(this, stream, typeClass == null ? typeClass = Class.forName("LantaTor.ConnectionQueriesTemplates") : typeClass);
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * This path sets no query fields, so every get_ method returns null on an instance built this
   * way.
   */
  public ConnectionQueriesTemplates(ITypeable typeable)
  {
    super(typeable);
  }
  
  // Throws any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
