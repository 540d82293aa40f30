/*
 * Checks ConnectionQueriesTemplates for each dialect: its get query with that dialect's Id marker,
 * and its expression that takes the file name from an Id. It also checks that unknown connection
 * types are rejected and that the generated type metadata matches the exact class. Last, it checks
 * that a Java serialization round trip keeps every query. The expected expressions are built with
 * the host's File.separatorChar because the expressions embed that separator.
 */
package LantaTor;

import static org.junit.jupiter.api.Assertions.*;

import clr.compiler.MethodData;
import clr.compiler.TypeInfo;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.jupiter.api.Test;

class ConnectionQueriesTemplatesTest
{
  private static final String SEPARATOR = String.valueOf(File.separatorChar);
  
  @Test
  void eachDialectHasItsOwnQueries()
  {
    // SqlServer marks the Id as @Id and Oracle as :Id; DatabaseSimpleActions sends each named
    // marker as ? with the value of its name.
    assertQueries("SqlServer", "SELECT * FROM {0} WHERE Id=@Id", "RIGHT(Id, CHARINDEX('" + SEPARATOR + "', REVERSE(Id)) -1)");
    // In a MySQL string literal a backslash is an escape, so a backslash separator must appear
    // doubled.
    assertQueries("MySql", "SELECT * FROM {0} WHERE Id = ?", "RIGHT(Id, INSTR(REVERSE(Id), '" + (SEPARATOR.equals("\\") ? "\\\\" : SEPARATOR) + "') -1)");
    assertQueries("Oracle", "SELECT * FROM {0} WHERE Id = :Id", "SUBSTR(Id, -(LENGTH(Id) - INSTR(Id,'" + SEPARATOR + "', -1)), (LENGTH(Id) - INSTR(Id,'" + SEPARATOR + "', -1)))");
    assertQueries("PostgreSQL", "SELECT * FROM {0} WHERE Id = ?", "RIGHT(Id, STRPOS(REVERSE(Id), '" + SEPARATOR + "') -1)");
  }
  
  private static void assertQueries(String connectionType, String getQuery, String imageDBQuery)
  {
    ConnectionQueriesTemplates queries = new ConnectionQueriesTemplates(connectionType);
    assertEquals(getQuery, queries.get_GetQuery());
    assertEquals(imageDBQuery, queries.get_ImageDBQuery());
  }
  
  @Test
  void unsupportedConnectionTypesThrow()
  {
    // The cases are null, an unknown name and a wrong-cased "mysql", so matching must be
    // case-sensitive.
    for (String connectionType : new String[] { null, "Db2", "mysql" })
    {
      RuntimeException thrown = assertThrows(RuntimeException.class, () -> new ConnectionQueriesTemplates(connectionType));
      assertTrue(thrown.getMessage().matches("Connection type .*is not supported\\."), thrown.getMessage());
    }
  }
  
  @Test
  void metadataDescribesTheExactTypeAndFindsEachMethodAtItsPosition() throws Exception
  {
    // _GetType gives the one shared _INSTANCE for the exact class.
    ConnectionQueriesTemplates.__Attrib queriesType = ConnectionQueriesTemplates.__Attrib._INSTANCE;
    assertSame(queriesType, new ConnectionQueriesTemplates("MySql")._GetType());
    assertEquals("LantaTor.ConnectionQueriesTemplates", queriesType.get_FullName());
    // An anonymous subclass gets null, so the metadata describes only the exact type.
    assertNull(new ConnectionQueriesTemplates("MySql") {}._GetType());
    assertPositions(queriesType, queriesType.GetNonPrivateMethodsNames());
    assertPositions(IDatabaseSimpleActions.__Attrib._INSTANCE, IDatabaseSimpleActions.__Attrib._INSTANCE.GetNonPrivateMethodsNames());
  }
  
  /**
   * For each name, GetMethod, which lowercases the name, must find the method, and its position
   * must equal the name's index in the list.
   */
  private static void assertPositions(TypeInfo type, String[] names)
  {
    for (int position = 0; position < names.length; position++)
    {
      MethodData method = type.GetMethod(names[position]);
      assertEquals(names[position], method.get_Name());
      assertEquals(position, method.get_Position());
    }
  }
  
  @Test
  void serializationKeepsTheQueries() throws Exception
  {
    ConnectionQueriesTemplates original = new ConnectionQueriesTemplates("Oracle");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes))
    {
      out.writeObject(original);
    }
    Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    // Each listed name is called with getMethod and no parameter types, so each one must be a
    // public no-argument method or the call throws NoSuchMethodException.
    for (String getter : ConnectionQueriesTemplates.__Attrib._INSTANCE.GetNonPrivateMethodsNames())
    {
      Object query = ConnectionQueriesTemplates.class.getMethod(getter).invoke(original);
      assertNotNull(query);
      // Equal non-null results on the original and the copy show that deserialization kept every
      // query.
      assertEquals(query, ConnectionQueriesTemplates.class.getMethod(getter).invoke(copy));
    }
  }
}
