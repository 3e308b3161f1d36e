/*
 * Checks two helpers. The first is LimitedInputStream: after mark(n) it lets no more than n bytes
 * be read or skipped, and reset lifts that cap and goes back to the mark. The second is
 * CollectionToArray: its length comes from the collection's iterator, not from its size(). Every
 * stream test reads the same ten-byte source, whose bytes 0 to 9 equal their own positions.
 */
package app.io.limit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import e.b.a.CollectionToArray;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** LimitedInputStream (no caller in the app) and the collection-to-array helpers of e.b.a.CollectionToArray. */
public class StreamAndArrayHelpersTest {

    private static LimitedInputStream stream() {
        return new LimitedInputStream(new ByteArrayInputStream(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}));
    }

    @Test
    public void afterMarkNoMoreThanTheLimitIsReadUntilReset() throws IOException {
        LimitedInputStream in = stream();
        byte[] buffer = new byte[10];
        in.mark(4);
        // Trace for mark(4): 3 bytes are read, which leaves 1 byte of the limit, so available() is
        // 1 and a 10-byte request returns only that 1. After the 4th byte, every read gives -1
        // even though the source still holds 6 more bytes.
        assertEquals(3, in.read(buffer, 0, 3));
        assertEquals(1, in.available());
        assertEquals(1, in.read(buffer, 0, 10));
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer, 0, 10));
        in.reset();
        // reset goes back to position 0 and lifts the cap, so the next single read gives byte 0
        // and the request for 10 gets all 9 remaining bytes.
        assertEquals(0, in.read());
        assertEquals(9, in.read(buffer, 0, 10));
    }

    @Test
    public void afterMarkNoMoreThanTheLimitIsSkipped() throws IOException {
        LimitedInputStream in = stream();
        in.mark(3);
        // With mark(3), a skip of 10 moves only 3 bytes, a further skip returns 0, and read gives
        // -1. After reset, all ten bytes can be skipped from the start.
        assertEquals(3, in.skip(10));
        assertEquals(0, in.skip(5));
        assertEquals(-1, in.read());
        in.reset();
        assertEquals(10, in.skip(10));
    }

    /** A collection whose size is only a hint: the iterator gives the elements. */
    private static AbstractCollection<Object> hinted(int size, Object... elements) {
        List<Object> list = Arrays.asList(elements);
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                // The iterator alone yields the elements, so size() can disagree with it. That
                // lets the tests give a wrong length hint on purpose.
                return list.iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void copiedIntoANewArrayTheIteratorDecidesTheLength() {
        // Grown from 2 to 3 to 5, then cut to the 4 elements.
        assertArrayEquals(new Object[] {"a", "b", "c", "d"}, CollectionToArray.toArray(hinted(2, "a", "b", "c", "d")));
        // A hint of 5 with only 2 elements trims the result to 2. An empty iterator returns the
        // shared EMPTY array whatever the hint, and so does a collection that is truly empty.
        assertArrayEquals(new Object[] {"a", "b"}, CollectionToArray.toArray(hinted(5, "a", "b")));
        assertSame(CollectionToArray.EMPTY, CollectionToArray.toArray(hinted(3)));
        assertSame(CollectionToArray.EMPTY, CollectionToArray.toArray(Collections.emptyList()));
    }

    @Test
    public void copiedIntoTheGivenArrayWithANullTerminator() {
        String[] large = {"x", "x", "x", "x"};
        // The target has room, so it is filled in place and returned. A null goes right after the
        // last element (index 2), and the slot after that keeps its old "x".
        assertSame(large, CollectionToArray.toArray(Arrays.asList("a", "b"), large));
        assertArrayEquals(new String[] {"a", "b", null, "x"}, large);

        String[] small = {"x"};
        // The target is too small, so a new array of the same runtime component type (String[]) is
        // made and returned. The array passed in is left unwritten.
        Object[] grown = CollectionToArray.toArray(Arrays.asList("a", "b", "c"), small);
        assertSame(String[].class, grown.getClass());
        assertArrayEquals(new String[] {"a", "b", "c"}, grown);
        assertArrayEquals(new String[] {"x"}, small);

        String[] untouched = {"x", "y"};
        // Even an empty collection writes the terminating null into index 0 of a non-empty target.
        // A null target array throws NullPointerException.
        assertSame(untouched, CollectionToArray.toArray(Collections.emptyList(), untouched));
        assertArrayEquals(new String[] {null, "y"}, untouched);
        assertThrows(NullPointerException.class, () -> CollectionToArray.toArray(Collections.emptyList(), null));
    }
}
