/*
 * Runs DatabaseSimpleActions against MariaDB, through the MySql dialect, and PostgreSQL, and
 * against in-memory H2 in SqlServer and Oracle modes. Each test first drops the table and creates
 * it again from the dialect's schema resource, so it starts with no rows. eachOperationWorks
 * covers every dialect and checks each operation against the state the earlier calls left. The
 * backslash and file-name test runs only on the two servers.
 */
package LantaTor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import clr.System.StringStaticWrapper;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Set;
import java.util.stream.Stream;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import system.Xml.XmlDocument;

/** Runs on MariaDB and PostgreSQL at MARIADB_URL and POSTGRESQL_URL (environment or system properties), and on H2. */
class DatabaseSimpleActionsTest
{
  private static final String TABLE = "simple_actions";
  
  static Stream<Arguments> servers()
  {
    // A server URL comes from a system property first, then the environment variable, then a local
    // default.
    return Stream.of(Arguments.of("MySql", setting("MARIADB_URL", "jdbc:mariadb://localhost:3306/test?user=root")),
                     Arguments.of("PostgreSQL", setting("POSTGRESQL_URL", "jdbc:postgresql://localhost:5432/test?user=postgres")));
  }
  
  static Stream<Arguments> dialects()
  {
    // DB_CLOSE_DELAY=-1 keeps each in-memory database alive between connections; each operation
    // opens and closes its own connection, so without it the table would vanish.
    // NON_KEYWORDS=VALUE lets Value be used as a column name.
    return Stream.concat(servers(), Stream.of(Arguments.of("SqlServer", "jdbc:h2:mem:sqlserver;MODE=MSSQLServer;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1"),
                                              Arguments.of("Oracle", "jdbc:h2:mem:oracle;MODE=Oracle;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1")));
  }
  
  private static String setting(String name, String fallback)
  {
    // getProperty gives the environment value when the property is unset; when both are unset,
    // value is null and the fallback is used.
    String value = System.getProperty(name, System.getenv(name));
    return value != null ? value : fallback;
  }
  
  /** Makes the table anew from the shipped schema. */
  private static DatabaseSimpleActions actionsOnNewTable(String connectionType, String url) throws Exception
  {
    String schema = new String(DatabaseSimpleActions.class.getResourceAsStream("schema/" + connectionType + ".sql").readAllBytes(), UTF_8);
    try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement())
    {
      statement.execute("DROP TABLE IF EXISTS " + TABLE);
      statement.execute(StringStaticWrapper.Format(schema, TABLE));
    }
    return new DatabaseSimpleActions(connectionType, url);
  }
  
  @ParameterizedTest
  @MethodSource("dialects")
  void eachOperationWorks(String connectionType, String url, @TempDir Path folder) throws Exception
  {
    DatabaseSimpleActions actions = actionsOnNewTable(connectionType, url);
    Path image = Files.write(folder.resolve("c.png"), new byte[] { 1, 2, 3 });
    XmlDocument report = new XmlDocument();
    report.LoadXml("<report>1</report>");
    // With doc null, the bytes {1, 2, 3} are read from the temp file.
    assertTrue(actions.SimplePutById("images/c.png", image.toString(), TABLE, null));
    assertTrue(actions.SimplePutById("reports/r.xml", null, TABLE, report));
    report.LoadXml("<report>2</report>");
    // The key now exists, so this put takes the update path and must still report one row written.
    assertTrue(actions.SimplePutById("reports/r.xml", null, TABLE, report));
    
    RdSimpleFileEntity stored = actions.SimpleGetById("reports/r.xml", TABLE);
    assertEquals("reports/r.xml", stored.get_Id());
    assertEquals("<report>2</report>", new String(stored.get_Value(), UTF_8));
    // The put stamps the time from this JVM's clock, so the stored time must be within a minute of
    // now.
    assertTrue(Math.abs(System.currentTimeMillis() - stored.get_ModifiedTime().getTime()) < 60000);
    assertArrayEquals(new byte[] { 1, 2, 3 }, actions.SimpleGetById("images/c.png", TABLE).get_Value());
    assertTrue(actions.SimpleExistsById("images/c.png", TABLE));
    // The mask leaves out "images/c.png".
    assertArrayEquals(new String[] { "reports/r.xml" }, actions.SimpleGetByMask("reports/%", TABLE));
    // Both keys match "%". keySet is compared as a Set, so the order of the rows does not matter.
    assertEquals(Set.of("images/c.png", "reports/r.xml"), actions.GetModifiedTimes("%", TABLE).keySet());
    // Both calls read the same stored column, so the two Dates must be equal.
    assertEquals(stored.get_ModifiedTime(), actions.GetModifiedTimes("reports/%", TABLE).get("reports/r.xml"));
    
    actions.SimpleRenameById("reports/r.xml", TABLE);
    // After the rename, only "reports/r.xml.bak" is left under "reports/".
    assertArrayEquals(new String[] { "reports/r.xml.bak" }, actions.SimpleGetByMask("reports/%", TABLE));
    actions.SimpleDeleteById("images/c.png", TABLE);
    assertFalse(actions.SimpleExistsById("images/c.png", TABLE));
    // Get gives null when the key has no row.
    assertNull(actions.SimpleGetById("images/c.png", TABLE));
  }
  
  @ParameterizedTest
  @MethodSource("servers")
  void masksMatchBackslashesAndImageQueryGivesTheFileName(String connectionType, String url, @TempDir Path folder) throws Exception
  {
    DatabaseSimpleActions actions = actionsOnNewTable(connectionType, url);
    String image = Files.write(folder.resolve("c.png"), new byte[] { 1 }).toString();
    // On a host whose separator is "/", path is "a/b/c.png", a second key. Where the separator is
    // a backslash, it equals the first key and the second put updates that row, so the mask still
    // finds one Id.
    String path = String.join(File.separator, "a", "b", "c.png");
    actions.SimplePutById("a\\b\\c.png", image, TABLE, null);
    actions.SimplePutById(path, image, TABLE, null);
    // The mask's backslashes must match literally, and "a/b/c.png" must not match.
    assertArrayEquals(new String[] { "a\\b\\c.png" }, actions.SimpleGetByMask("a\\b\\%", TABLE));
    assertTrue(actions.GetModifiedTimes("a\\b\\%", TABLE).containsKey("a\\b\\c.png"));
    
    // The expression takes the text after the last separator. On PostgreSQL, REVERSE("a/b/c.png")
    // is "gnp.c/b/a", STRPOS finds "/" at 6, and RIGHT(Id, 5) gives "c.png".
    try (Connection connection = DriverManager.getConnection(url);
         PreparedStatement select = connection.prepareStatement("SELECT " + new ConnectionQueriesTemplates(connectionType).get_ImageDBQuery() + " FROM " + TABLE + " WHERE Id = ?"))
    {
      select.setString(1, path);
      ResultSet name = select.executeQuery();
      assertTrue(name.next());
      assertEquals("c.png", name.getString(1));
    }
  }
}
