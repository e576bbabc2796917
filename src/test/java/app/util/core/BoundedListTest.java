/*
 * Checks BoundedList's eviction order. With capacity 3, adding a, b, c, d evicts a. Lowering the
 * capacity to 2 then evicts b, the oldest left, so the newest entries stay in insertion order.
 */
package app.util.core;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The analytics event buffer keeps only the newest events. */
public class BoundedListTest {
  @Test
  public void addDropsOldestAndShrinkingKeepsNewest() {
    BoundedList<String> list = new BoundedList<>(3);
    for (String s : new String[] {"a", "b", "c", "d"}) {
      list.add(s);
    }
    assertEquals(Arrays.asList("b", "c", "d"), list.snapshot());
    list.setCapacity(2);
    assertEquals(Arrays.asList("c", "d"), list.snapshot());
  }
}
