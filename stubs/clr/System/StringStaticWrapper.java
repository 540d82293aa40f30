package clr.System;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stands in for the .NET-to-Java conversion runtime: the static members of System.String. */
public final class StringStaticWrapper
{
  private static final Pattern FORMAT_ITEM = Pattern.compile("\\{(\\d+)\\}");
  
  public static String Concat(Object first, Object second, Object third)
  {
    return Concat(new Object[] { first, second, third });
  }
  
  /** Joins the values' texts, a null adding nothing. */
  public static String Concat(Object[] values)
  {
    StringBuilder result = new StringBuilder();
    for (Object value : values)
    {
      if (value != null) {
        result.append(value);
      }
    }
    return result.toString();
  }
  
  public static boolean op_Equality(String left, String right)
  {
    return Objects.equals(left, right);
  }
  
  public static boolean Equals(String left, String right)
  {
    return Objects.equals(left, right);
  }
  
  /** Puts the text of args[n] in place of each {n} item, a null as empty text; the rest stays as written. */
  public static String Format(String format, Object... args)
  {
    Matcher item = FORMAT_ITEM.matcher(format);
    StringBuilder result = new StringBuilder();
    while (item.find())
    {
      Object arg = args[Integer.parseInt(item.group(1))];
      item.appendReplacement(result, Matcher.quoteReplacement(arg == null ? "" : arg.toString()));
    }
    item.appendTail(result);
    return result.toString();
  }
}
