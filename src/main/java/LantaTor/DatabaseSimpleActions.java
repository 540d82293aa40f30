package LantaTor;

import clr.System.StringStaticWrapper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import system.Collections.Generic.Dictionary_2;
import system.Xml.XmlDocument;

/**
 * Runs the per-key operations over JDBC with the SQL of one dialect, on a new connection from
 * DriverManager for each operation. Values always travel as bind parameters.
 */
public class DatabaseSimpleActions extends system.Object implements IDatabaseSimpleActions
{
  // SqlServer's @Name and Oracle's :Name markers; JDBC knows only ?, so each is sent as ? with the
  // value of its name.
  private static final Pattern NAMED_MARKER = Pattern.compile("[@:](\\w+)");
  private final ConnectionQueriesTemplates queries;
  private final String url;
  
  /**
   * Takes SqlServer, MySql, Oracle or PostgreSQL, and the JDBC URL of the database; any other
   * connection type throws as ConnectionQueriesTemplates does.
   */
  public DatabaseSimpleActions(String connectionType, String url)
  {
    super();
    this.queries = new ConnectionQueriesTemplates(connectionType);
    this.url = url;
  }
  
  public RdSimpleFileEntity SimpleGetById(String key, String tableName)
  {
    return query(queries.get_GetQuery(), tableName, key, row -> row.next() ? new RdSimpleFileEntity(row.getString("Id"), row.getBytes("Value"), new Date(row.getTimestamp("ModifiedTime").getTime())) : null);
  }
  
  /**
   * Stores under key the XML text of doc in UTF-8, or the bytes of the file at filePath when doc
   * is null, with the time of the put: an update when the key has a row, else an insert. Gives
   * true when a row was written.
   */
  public boolean SimplePutById(String key, String filePath, String tableName, XmlDocument doc)
  {
    try
    {
      byte[] value = doc != null ? doc.get_OuterXml().getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(Paths.get(filePath));
      String query = SimpleExistsById(key, tableName) ? queries.get_PutQueryUpdate() : queries.get_PutQueryInsert();
      return update(query, tableName, "Value", value, "ModifiedTime", new Timestamp(System.currentTimeMillis()), "Id", key) > 0;
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  public boolean SimpleExistsById(String key, String tableName)
  {
    return query(queries.get_ExistsQuery(), tableName, key, count -> count.next() && count.getLong(1) > 0);
  }
  
  public void SimpleDeleteById(String key, String tableName)
  {
    update(queries.get_DeleteQuery(), tableName, "Id", key);
  }
  
  /**
   * Gives the Ids that match keymask, a LIKE pattern such as "reports/%".
   */
  public String[] SimpleGetByMask(String keymask, String tableName)
  {
    return query(queries.get_LikeQuery(), tableName, keymask, rows -> {
      List<String> ids = new ArrayList<String>();
      while (rows.next()) {
        ids.add(rows.getString("Id"));
      }
      return ids.toArray(new String[0]);
    });
  }
  
  /**
   * Only the key is given, so the entry moves aside under the key with ".bak" added: "a/r.xml"
   * becomes "a/r.xml.bak".
   */
  public void SimpleRenameById(String key, String tableName)
  {
    update(queries.get_RenameQuery(), tableName, "newId", key + ".bak", "Id", key);
  }
  
  /**
   * Gives each Id that matches keyLike, a LIKE pattern, with its ModifiedTime as java.util.Date.
   */
  public Dictionary_2 GetModifiedTimes(String keyLike, String tableName)
  {
    return query(queries.get_TimeLikeQuery(), tableName, keyLike, rows -> {
      Dictionary_2<String, Date> times = new Dictionary_2<String, Date>();
      while (rows.next()) {
        times.put(rows.getString("Id"), new Date(rows.getTimestamp("ModifiedTime").getTime()));
      }
      return times;
    });
  }
  
  private interface RowsReader<T>
  {
    T read(ResultSet rows) throws SQLException;
  }
  
  /** Runs a query that binds only the Id and gives what reader makes of its rows. */
  private <T> T query(String query, String tableName, String id, RowsReader<T> reader)
  {
    try (Connection connection = DriverManager.getConnection(url))
    {
      return reader.read(prepare(connection, query, tableName, "Id", id).executeQuery());
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /** Runs a statement that writes and gives the count of rows written. */
  private int update(String query, String tableName, Object... namesAndValues)
  {
    try (Connection connection = DriverManager.getConnection(url))
    {
      return prepare(connection, query, tableName, namesAndValues).executeUpdate();
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Fills the table name into {0} and the columns Value, ModifiedTime and Id into {1} to {3}, then
   * binds the values, given as name and value pairs in the order of the positional markers; a
   * named marker takes the value of its name. The statement closes with its connection.
   */
  private static PreparedStatement prepare(Connection connection, String query, String tableName, Object... namesAndValues) throws SQLException
  {
    Matcher marker = NAMED_MARKER.matcher(StringStaticWrapper.Format(query, tableName, "Value", "ModifiedTime", "Id"));
    List<Object> values = new ArrayList<Object>();
    StringBuilder sql = new StringBuilder();
    while (marker.find())
    {
      int name = 0;
      while (!namesAndValues[name].equals(marker.group(1))) {
        name += 2;
      }
      values.add(namesAndValues[name + 1]);
      marker.appendReplacement(sql, "?");
    }
    marker.appendTail(sql);
    if (values.isEmpty())
    {
      // No named marker: the markers are positional, and take the values in the order given.
      for (int value = 1; value < namesAndValues.length; value += 2) {
        values.add(namesAndValues[value]);
      }
    }
    PreparedStatement statement = connection.prepareStatement(sql.toString());
    for (int i = 0; i < values.size(); i++) {
      statement.setObject(i + 1, values.get(i));
    }
    return statement;
  }
  
  // Throws any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
