package LantaTor;

import java.util.Date;

/**
 * One stored row of a table, as SimpleGetById gives it: the key, the stored bytes and the time of
 * the last put.
 */
public class RdSimpleFileEntity extends system.Object
{
  private final String id;
  private final byte[] value;
  private final Date modifiedTime;
  
  public RdSimpleFileEntity(String id, byte[] value, Date modifiedTime)
  {
    super();
    this.id = id;
    this.value = value;
    this.modifiedTime = modifiedTime;
  }
  
  public final String get_Id()
  {
    return id;
  }
  
  public final byte[] get_Value()
  {
    return value;
  }
  
  public final Date get_ModifiedTime()
  {
    return modifiedTime;
  }
}
