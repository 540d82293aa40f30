/*
 * Creates an empty table in the database named by the two arguments, a connection type and a JDBC
 * URL, then calls each DatabaseSimpleActions operation once and prints what it gives. The calls
 * run in an order that shows their effects: the later steps read what the earlier ones wrote. A
 * second put of one key updates its row, the rename moves that row under a ".bak" key, and the
 * delete makes the logo vanish from the exists check and from get.
 */
import static java.nio.charset.StandardCharsets.UTF_8;

import LantaTor.DatabaseSimpleActions;
import LantaTor.RdSimpleFileEntity;
import clr.System.StringStaticWrapper;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import system.Xml.XmlDocument;

/** Makes a table from the shipped schema in the database given as CONNECTION_TYPE JDBC_URL, then runs each operation. */
public class Example
{
  public static void main(String[] args) throws Exception
  {
    String connectionType = args[0], url = args[1], table = "example_entries";
    // The schema is read as a classpath resource beside DatabaseSimpleActions, chosen by
    // connection type, for example "schema/MySql.sql"; any {0} item in it takes the table name.
    String schema = new String(DatabaseSimpleActions.class.getResourceAsStream("schema/" + connectionType + ".sql").readAllBytes(), UTF_8);
    try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement())
    {
      // Dropping first lets the create succeed on a second run and makes each run start with no
      // rows.
      statement.execute("DROP TABLE IF EXISTS " + table);
      statement.execute(StringStaticWrapper.Format(schema, table));
    }
    DatabaseSimpleActions actions = new DatabaseSimpleActions(connectionType, url);
    // This temp file supplies the bytes for the put that reads from a file path.
    Path logo = Files.createTempFile("logo", ".png");
    logo.toFile().deleteOnExit();
    Files.writeString(logo, "logo bytes");
    XmlDocument report = new XmlDocument();
    report.LoadXml("<report month=\"1\"/>");
    // With doc null, SimplePutById stores the file's bytes.
    System.out.println("put images/logo.png from a file: " + actions.SimplePutById("images/logo.png", logo.toString(), table, null));
    System.out.println("put reports/january.xml: " + actions.SimplePutById("reports/january.xml", null, table, report));
    report.LoadXml("<report month=\"1\" total=\"42\"/>");
    // The key now has a row, so this put updates it and prints true when one row is written.
    System.out.println("put reports/january.xml again: " + actions.SimplePutById("reports/january.xml", null, table, report));
    System.out.println("put reports/february.xml: " + actions.SimplePutById("reports/february.xml", null, table, report));
    RdSimpleFileEntity january = actions.SimpleGetById("reports/january.xml", table);
    // The value comes back as bytes and is decoded as UTF-8, the charset the put used to encode
    // it.
    System.out.println("get reports/january.xml: " + new String(january.get_Value(), UTF_8) + " modified " + january.get_ModifiedTime());
    System.out.println("exists images/logo.png: " + actions.SimpleExistsById("images/logo.png", table));
    System.out.println("by mask reports/%: " + Arrays.toString(actions.SimpleGetByMask("reports/%", table)));
    // This moves the row to "reports/january.xml.bak", which still matches "reports/%".
    actions.SimpleRenameById("reports/january.xml", table);
    System.out.println("after rename, by mask reports/%: " + Arrays.toString(actions.SimpleGetByMask("reports/%", table)));
    actions.SimpleDeleteById("images/logo.png", table);
    System.out.println("after delete, exists images/logo.png: " + actions.SimpleExistsById("images/logo.png", table));
    // The row was deleted, so get gives null and this prints "null".
    System.out.println("get images/logo.png: " + actions.SimpleGetById("images/logo.png", table));
    // The "%" pattern matches every Id left in the table.
    System.out.println("modified times of %: " + actions.GetModifiedTimes("%", table));
  }
}
