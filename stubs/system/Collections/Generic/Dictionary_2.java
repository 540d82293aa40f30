package system.Collections.Generic;

import java.util.LinkedHashMap;

/** Stands in for the .NET-to-Java conversion runtime: System.Collections.Generic.Dictionary`2, a map that keeps the order of its keys. */
public class Dictionary_2<TKey, TValue> extends LinkedHashMap<TKey, TValue>
{
}
